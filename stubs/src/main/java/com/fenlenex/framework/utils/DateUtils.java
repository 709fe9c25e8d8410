// Stand-in for the maker's framework library: date patterns, formatting and parsing.
package com.fenlenex.framework.utils;

import com.fenlenex.framework.exception.SystemException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class DateUtils {

    public static final String YYYYMM = "yyyyMM";

    public static final String YYYYMMDD = "yyyyMMdd";

    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /** 2000-01-01 00:00:00 +08:00：赠送金额"永不过期"的标记 */
    public static final long TIME_2000_1_1_0_0_0 = 946656000000L;

    public static String getFormatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date getDateTime(String text, String pattern) throws SystemException {
        if (text == null) {
            throw new SystemException(null, "日期为空");
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new SystemException(e, "日期格式错误: " + text);
        }
    }

    /** month 为 yyyyMM，返回该月1日 00:00:00.000 */
    public static Date getFirstDayOfMonth(String month) {
        YearMonth ym = YearMonth.parse(month, DateTimeFormatter.ofPattern(YYYYMM));
        return Date.from(ym.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** month 为 yyyyMM，返回下月1日 00:00:00.000（区间右端，不含） */
    public static Date getLastDayOfMonth(String month) {
        YearMonth ym = YearMonth.parse(month, DateTimeFormatter.ofPattern(YYYYMM)).plusMonths(1);
        return Date.from(ym.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
