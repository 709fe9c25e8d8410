/*
 * Saves bills through the card, merchant and member record services and checks what each service's
 * queries, totals and exports return for them. NOW, MONTH and TODAY are fixed once when the class
 * loads, so bills stamped NOW always fall inside the month and day filters built from them. Every
 * bill draws a fresh kid and a later createTime from the shared SEQ counter, so the suite can
 * rerun on the same data and a newest-first order is known in advance. Each test builds its bills
 * and saves them before querying.
 */
package com.fenlenex.example;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.member.modular.billrecord.ato.BillRecordExcelRow;
import com.fenlenex.member.modular.billrecord.ato.CardBillRecordQueryReq;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordQueryReqAO;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordQueryResAO;
import com.fenlenex.member.modular.billrecord.ato.ExportCardRecordsReqAO;
import com.fenlenex.member.modular.billrecord.ato.ListCardBillRes;
import com.fenlenex.member.modular.billrecord.ato.MerchantCheckedAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordQueryAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantMoneyInfoAO;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.billrecord.ato.UserBillDetailQueryAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordReqAO;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordCardService;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordMerchantService;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordUserService;
import com.fenlenex.member.utils.Excels;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** Card, merchant and member bill history and export, kept in the MongoDB stand-in. */
class BillRecordJobsTest extends JobTestBase {

    @Autowired
    private ConsumerRecordCardService cardRecords;
    @Autowired
    private ConsumerRecordMerchantService merchantRecords;
    @Autowired
    private ConsumerRecordUserService userRecords;

    /**
     * Shared by every test and never reset; each bill adds its next value in milliseconds, so a
     * bill built later is always newer than one built before it from the same date.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * MONTH and TODAY are read from this one instant rather than the clock, so they can't drift
     * apart from the bills saved at NOW.
     */
    private static final Date NOW = new Date();
    private static final String MONTH = new SimpleDateFormat("yyyyMM").format(NOW);
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(NOW);

    /**
     * Reads the clock, not NOW, and steps back one calendar month; Calendar clamps the day, so 31
     * March gives the last day of February.
     */
    private static Date lastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /** A bill as payAndBill builds it; ms apart, so the newest-first order is fixed. */
    private static RecordAO bill(String merchantKid, String setMealKid, String operator, int type, String consumerType, String money, String give, Date at) {
        RecordAO record = new RecordAO();
        record.setKid(kid());
        record.setCode(kid());
        record.setMerchantKid(merchantKid);
        record.setUserSetMealKid(setMealKid);
        record.setOperatorUserKid(operator);
        record.setOperatorUserName("op-" + operator);
        // Every bill gets the same card owner; the member test overrides it with a real user kid.
        record.setUserCardKid("owner");
        record.setUserCardName("owner-name");
        record.setType(type);
        record.setConsumerType(consumerType);
        record.setMoney(new BigDecimal(money));
        record.setGiveMoney(new BigDecimal(give));
        record.setSurplusMoney(new BigDecimal("50"));
        record.setDiscount("1");
        record.setState(DataStateEnum.NORMAL.getState());
        // With at = NOW and SEQ at 5, the bill is stamped NOW + 6 ms, so r3 (built third) sorts
        // ahead of r2 and r1.
        record.setCreateTime(new Date(at.getTime() + SEQ.incrementAndGet()));
        return record;
    }

    @Test
    void cardBillsByMonthTypeAndDayRangeAndExportToWorkbook() throws Exception {
        String merchant = kid();
        String setMeal = kid();
        // r1 and r3 are consumptions (type 0) with consumer types "0" and "0,1", r2 is a recharge
        // (type 1, "1"), and old falls in the previous month.
        RecordAO r1 = bill(merchant, setMeal, "a", 0, "0", "10", "0", NOW);
        RecordAO r2 = bill(merchant, setMeal, "a", 1, "1", "100", "20", NOW);
        RecordAO r3 = bill(merchant, setMeal, "a", 0, "0,1", "5", "0", NOW);
        RecordAO old = bill(merchant, setMeal, "a", 0, "0", "7", "0", lastMonth());
        for (RecordAO record : Arrays.asList(r1, r2, r3, old)) {
            cardRecords.save(record);
        }

        CardBillRecordQueryReq query = new CardBillRecordQueryReq();
        query.setSetMealKid(setMeal);
        // With only the set meal set, no month filter applies, so old counts too: 4.
        assertEquals(4L, cardRecords.getConsumerRecords(query).getTotal());
        query.setMonth(MONTH);
        query.setTypes("0");
        query.setLimit(1);
        ListCardBillRes page = cardRecords.getConsumerRecords(query);
        // Month and type 0 match r1 and r3; the total counts both even though the limit of 1
        // leaves one row on the page.
        assertEquals(2L, page.getTotal());
        assertEquals(r3.getKid(), page.getConsumerRecordAOList().get(0).getKid());
        query.setTypes(null);
        query.setConsumerTypes("1");
        // r3 is newer than r2, so r2 coming first shows consumer type "1" does not match r3's
        // "0,1".
        assertEquals(r2.getKid(), cardRecords.getConsumerRecords(query).getConsumerRecordAOList().get(0).getKid());

        CardConsumerRecordQueryReqAO range = new CardConsumerRecordQueryReqAO();
        range.setMerchantKid(merchant);
        range.setUserSetMealKid(setMeal);
        range.setStartDate(TODAY);
        // Tomorrow's date (NOW + 86,400,000 ms) as the stop day keeps all of today inside the
        // range, however the bound is applied.
        range.setStopDate(new SimpleDateFormat("yyyyMMdd").format(new Date(NOW.getTime() + 86400000L)));
        CardConsumerRecordQueryResAO inRange = cardRecords.queryRecords(range);
        // The three bills at NOW are in range; old, a month back, is not.
        assertEquals(3L, inRange.getTotal());
        assertEquals(r3.getKid(), inRange.getCardConsumerRecordList().get(0).getId());

        ExportCardRecordsReqAO export = new ExportCardRecordsReqAO();
        export.setUserSetMealKid(setMeal);
        export.setBillKidList(Arrays.asList(r1.getKid(), r2.getKid(), r3.getKid()));
        // Only four headers are given, yet the checks below read cell 9, so each row carries more
        // cells than headers.
        byte[] xlsx = Excels.createExcelBinary(Arrays.asList("kid", "card", "type", "money"), cardRecords.getBillRecordExcelRows(export), null);
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = book.getSheet("账单记录");
            // getLastRowNum is zero-based: 3 means the header row plus three bills.
            assertEquals(3, sheet.getLastRowNum());
            assertEquals("kid", sheet.getRow(0).getCell(0).getStringCellValue());
            // Row 1 is r3, the newest of the three exported bills.
            assertEquals(r3.getKid(), sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("消费", sheet.getRow(1).getCell(2).getStringCellValue());
            assertEquals("5", sheet.getRow(1).getCell(3).getStringCellValue());
            // Consumer type "0,1" is written as one combined label.
            assertEquals("储值+现金", sheet.getRow(1).getCell(9).getStringCellValue());
            assertEquals("充值", sheet.getRow(2).getCell(2).getStringCellValue());
        }

        // Month 13 can't be parsed, so the reused range now fails with a SystemException carrying
        // the Member_104F message.
        range.setStartDate("2024-13-01");
        SystemException e = assertThrows(SystemException.class, () -> cardRecords.queryRecords(range));
        assertEquals(ServerLangEnum.Member_104F.getMsg(), e.getMessage());
    }

    @Test
    void merchantBillsByDayTypeAndBranchTodaysTakingsExportAndLookups() throws Exception {
        String head = kid();
        String branch = kid();
        // m1 is a consumption of 10 with 1 given, m2 a consumption of 5, and m3 a recharge of 100
        // with 20 given.
        RecordAO m1 = bill(head, kid(), "a", 0, "0", "10", "1", NOW);
        RecordAO m2 = bill(head, kid(), "a", 0, "0,1", "5", "0", NOW);
        RecordAO m3 = bill(head, kid(), "a", 1, "1", "100", "20", NOW);
        for (RecordAO record : Arrays.asList(m1, m2, m3)) {
            merchantRecords.save(record, NOW);
        }
        // Saved under last month's date, so the current-month query below never counts it.
        merchantRecords.save(bill(head, kid(), "a", 0, "0", "9", "0", lastMonth()), lastMonth());
        RecordAO atBranch = bill(branch, kid(), "a", 0, "0", "7", "0", NOW);
        // A branch's bill saved under the head store; it shows up only when the query names the
        // branch.
        merchantRecords.saveMerchant(head, atBranch, NOW);

        MerchantConsumerRecordQueryAO query = new MerchantConsumerRecordQueryAO();
        query.setMerchantKid(head);
        query.setMonth(MONTH);
        query.setStartDay(TODAY);
        query.setStopDay(TODAY);
        // Only m1, m2 and m3 match; the last-month bill and the branch bill are not counted.
        assertEquals(3L, merchantRecords.getConsumerRecords(query).getTotal());
        query.setTypes("0");
        query.setLimit(1);
        assertEquals(2L, merchantRecords.getConsumerRecords(query).getTotal());
        // m2 is newer than m1, so with a limit of 1 it is the only row returned.
        assertEquals(m2.getKid(), merchantRecords.getConsumerRecords(query).getMerchantConsumerRecordAOList().get(0).getId());
        query.setSubMerchantKid(branch);
        assertEquals(atBranch.getKid(), merchantRecords.getConsumerRecords(query).getMerchantConsumerRecordAOList().get(0).getKid());

        MerchantMoneyInfoAO takings = merchantRecords.getMoneyInfo(head);
        // 15 = 10 (m1) + 5 (m2), so neither the last-month 9 nor the branch's 7 is in today's
        // takings; give money likewise sums 1 + 0.
        assertEquals(0, new BigDecimal("15").compareTo(takings.getTodayConsumeMoney()));
        assertEquals(0, new BigDecimal("1").compareTo(takings.getTodayConsumeGiveMoney()));
        assertEquals(0, new BigDecimal("100").compareTo(takings.getTodayRechargeMoney()));
        assertEquals(0, new BigDecimal("20").compareTo(takings.getTodayRechargeGiveMoney()));

        MerchantCheckedAO checked = new MerchantCheckedAO();
        checked.setMerchantKid(head);
        checked.setMonth(MONTH);
        checked.setKids(Arrays.asList(m1.getKid(), m3.getKid()));
        // Newest first: m3 (recharge) comes before m1 (consumption).
        assertEquals("充值,消费", merchantRecords.getBillRecordExcelRows(checked).stream()
                .map(BillRecordExcelRow::getRecordType).collect(Collectors.joining(",")));

        assertEquals(m1.getKid(), merchantRecords.getConsumerRecord(m1.getCode(), head).getKid());
        assertNull(merchantRecords.getConsumerRecord("no-such-code", head));
        UserBillDetailQueryAO detail = new UserBillDetailQueryAO();
        detail.setMerchantKid(head);
        // The order number is matched against the bill's kid; type 1 identifies m3.
        detail.setOrderNo(m3.getKid());
        assertEquals(1, merchantRecords.queryUserMerchantBill(detail).getType());

        // Leaving out any one of month, startDay or stopDay fails with the same Member_1050 error.
        for (String missing : new String[]{"month", "startDay", "stopDay"}) {
            MerchantConsumerRecordQueryAO bad = new MerchantConsumerRecordQueryAO();
            bad.setMerchantKid(head);
            bad.setMonth("month".equals(missing) ? null : MONTH);
            bad.setStartDay("startDay".equals(missing) ? null : TODAY);
            bad.setStopDay("stopDay".equals(missing) ? null : TODAY);
            BusinessException e = assertThrows(BusinessException.class, () -> merchantRecords.getConsumerRecords(bad));
            assertEquals(ServerLangEnum.Member_1050, e.getLang());
        }
    }

    @Test
    void memberBillsByMonthTypeAndPageWithABadMonthFallingBack() {
        String owner = kid();
        String family = kid();
        // Paid by a family member on the owner's card, so both users should find it.
        RecordAO byFamily = bill(kid(), kid(), family, 0, "0", "10", "0", NOW);
        byFamily.setUserCardKid(owner);
        RecordAO recharge = bill(kid(), kid(), owner, 1, "1", "100", "0", NOW);
        recharge.setUserCardKid(owner);
        RecordAO old = bill(kid(), kid(), owner, 0, "0", "7", "0", lastMonth());
        old.setUserCardKid(owner);
        userRecords.save(byFamily, NOW);
        userRecords.save(recharge, NOW);
        userRecords.save(old, lastMonth());

        UserRecordReqAO query = new UserRecordReqAO();
        query.setUserKid(owner);
        query.setNowMonth(MONTH);
        // Only the two bills of this month; old is last month.
        assertEquals(2, userRecords.queryUserRecord(query).size());
        query.setLimit(1);
        query.setPage(2);
        // With one row per page and pages counted from 1, page 2 holds the second newest,
        // byFamily, since recharge was built after it.
        assertEquals(byFamily.getKid(), userRecords.queryUserRecord(query).get(0).getKid());
        query.setPage(1);
        query.setTypes("1");
        assertEquals(recharge.getKid(), userRecords.queryUserRecord(query).get(0).getKid());
        query.setTypes(null);
        query.setLimit(10);
        query.setNowMonth(new SimpleDateFormat("yyyyMM").format(lastMonth()));
        assertEquals(old.getKid(), userRecords.queryUserRecord(query).get(0).getKid());
        // An unparsable month still returns two rows, the same count as the current month.
        query.setNowMonth("2024-13");
        assertEquals(2, userRecords.queryUserRecord(query).size());

        query.setUserKid(family);
        query.setNowMonth(MONTH);
        // The operator finds the bill too, even though the card belongs to the owner.
        assertEquals(byFamily.getKid(), userRecords.queryUserRecord(query).get(0).getKid());
    }
}
