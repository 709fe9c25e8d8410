/*
 * Writes a list of objects as an .xlsx sheet named "账单记录" using Apache POI. The sheet has a styled
 * header row from the titles, then one row per object, with cells holding the object's declared
 * field values read by reflection. writeToOutputStream does the work against any stream,
 * createExcelBinary runs it into a memory buffer and returns the bytes, and main is a sample run.
 * Titles and fields are paired only by index, so column i's title sits over the i-th declared
 * field.
 */
package com.fenlenex.member.utils;

import com.fenlenex.framework.utils.JSONUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Excels {

    private static final Logger LOG = LoggerFactory.getLogger(Excels.class);

    /**
     * Sample row type with two string fields, used by main.
     */
    public static class U {
        private String a;
        private String b;

        public U(String a, String b) {
            this.a = a;
            this.b = b;
        }
        public String getA() {
            return a;
        }
        public void setA(String a) {
            this.a = a;
        }
        public String getB() {
            return b;
        }
        public void setB(String b) {
            this.b = b;
        }

    }

    /**
     * Writes five sample U rows under two titles to a fixed local file, widening column 6 to 7200
     * units.
     */
    public static void main(String[] args) throws IOException {

        Map<Integer, Integer> widths = new HashMap<>();
        widths.put(6, 7200);
        FileOutputStream outputStream = new FileOutputStream("D:\\a.xlsx");

        Excels.writeToOutputStream(Arrays.asList("AAA", "BBB"), Arrays.asList(new U("1a", "1b"), new U("1a", "1b"), new U("1a", "1b"),new U("1a", "1b"),new U("1a", "1b")), outputStream, widths);
        System.out.println("OK");
    }

    /**
     * The buffer is read only after writeToOutputStream has written the workbook and closed it.
     */
    public static final byte[] createExcelBinary(List<String> titles, List<?> contents,Map<Integer, Integer> widths) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        writeToOutputStream(titles , contents , os, widths);
        byte[] content = os.toByteArray();
        os.close();
        return content;
    }

    public static final void writeToOutputStream(List<String> titles, List<?> contents, OutputStream outputStream,Map<Integer, Integer> widths) throws IOException {

        Workbook excelBook = new XSSFWorkbook();
        Sheet sheet = excelBook.createSheet("账单记录");
        // A null widths map keeps the default widths. Keys are zero-based column indexes and
        // values are in POI's 1/256-character units, so 7200 is about 28 characters.
        if(Objects.nonNull(widths)){
            for(Map.Entry<Integer, Integer> entry : widths.entrySet()){
                Integer posi = entry.getKey();
                Integer width = entry.getValue();
                sheet.setColumnWidth(posi, width);
            }
        }
        // 标题部分的样式
        XSSFCellStyle header = (XSSFCellStyle) excelBook.createCellStyle();
        header.setBorderBottom(BorderStyle.MEDIUM);
        header.setBottomBorderColor(IndexedColors.BLACK.getIndex());
        header.setVerticalAlignment(VerticalAlignment.CENTER);
        //  创建标题
        Row title = sheet.createRow(0);
        title.setHeightInPoints(20);
        for (int i = 0; i < titles.size(); i++) {
            Cell cell = title.createCell(i);
            cell.setCellValue(titles.get(i));
            cell.setCellStyle(header);
        }

        //  写入内容
        if (contents != null && !contents.isEmpty()) {
            // Columns come from the first element's class only. Every element must be of that
            // class, or Field.get throws an IllegalArgumentException that is not caught. Static
            // fields become columns too, and getDeclaredFields promises no particular order.
            Field[] fields = contents.get(0).getClass().getDeclaredFields();
            // Serializes the whole list to JSON for the info log on every call.
            LOG.info("List: {}, Fields: {},Rows{}", contents.size(), fields.length, JSONUtils.objectJsonParse(contents));
            for (int i = 0; i < contents.size(); i++) {
                Object recordAO = contents.get(i);
                Row row = sheet.createRow(i + 1);
                for (int j = 0; j < fields.length; j++) {
                    Cell cell = row.createCell(j);
                    try {
                        fields[j].setAccessible(true); // 如果是private
                        Object result = fields[j].get(recordAO);
						// Each value is written as text via toString, and a null field shows as
						// the string "null".
						cell.setCellValue(Optional.ofNullable(result).orElse("null").toString());
                    } catch (IllegalAccessException e) {
                        // The cell stays empty when the field cannot be read.
                        continue;
                    }
                }
            }
        }
        try {
            excelBook.write(outputStream);
        } catch (IOException e) {
            throw e;
        } finally {
            // The workbook is closed whether or not writing succeeds; the method itself never
            // closes outputStream, which the caller keeps.
            excelBook.close();
        }
    }
}
