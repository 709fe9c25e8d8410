/*
 * Drives the family group, message, notice, advertising and merchant log services, then reads the
 * tables directly through JdbcTemplate to check what they wrote. Family group requests go through
 * small helpers that return the service's state, where 1 means the action happened and 0 means it
 * was refused. Group actions leave message and log rows per user, which the tests read back in
 * insertion order to check each step's side effects. Every test makes fresh users and kids, so
 * rows from earlier runs don't match its queries.
 */
package com.fenlenex.example;

import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.em.sys.AdvertisingAuditEnum;
import com.fenlenex.member.em.sys.JKYUserLogTypeEnum;
import com.fenlenex.member.modular.sys.ato.AdvertisingAuditListReqA0;
import com.fenlenex.member.modular.sys.ato.AdvertisingListReqAO;
import com.fenlenex.member.modular.sys.ato.RemoveAdvertisingReqAO;
import com.fenlenex.member.modular.sys.ato.SaveAdvertisingReqAO;
import com.fenlenex.member.modular.sys.service.MAdvertisingService;
import com.fenlenex.member.modular.user.ato.*;
import com.fenlenex.member.modular.user.service.MUserFamilyGroupService;
import com.fenlenex.member.modular.user.service.MUserMerchantLogServce;
import com.fenlenex.member.modular.user.service.MUserMessageService;
import com.fenlenex.member.pojo.*;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** Family groups, messages and feedback, notices and ads, audit logs. */
class FamilyMessageAdvertisingJobsTest extends JobTestBase {

    @Autowired
    MUserFamilyGroupService familyService;
    @Autowired
    MUserMessageService messageService;
    @Autowired
    MAdvertisingService advertisingService;
    @Autowired
    MUserMerchantLogServce merchantLogServce;
    @Autowired
    JdbcTemplate jdbc;

    /** The user's group kids, message titles or log types, oldest first. */
    private List<String> rows(String column, String table, String userKid) {
        // Column and table come only from the three helpers below; ordering by id gives rows in
        // insertion order.
        return jdbc.queryForList("select " + column + " from " + table + " where user_kid = ? order by id", String.class, userKid);
    }

    private List<String> memberships(String userKid) {
        return rows("family_group_kid", "t_user_family_group", userKid);
    }

    private List<String> titles(String userKid) {
        return rows("title", "t_user_message", userKid);
    }

    private List<String> logTypes(String userKid) {
        return rows("type", "t_user_log", userKid);
    }

    /** A group named after its admin, with the given members invited into it. */
    private String group(TUser admin, TUser... members) throws Exception {
        FamilyGroupCreateReqAO create = new FamilyGroupCreateReqAO();
        create.setUserKid(admin.getUserKid());
        create.setFamilyGroupName("fam" + admin.getUserKid());
        // Creation must succeed, so the admin must not already be in a group.
        assertEquals(1, familyService.createFamilyGroup(create).getState());
        for (TUser member : members) {
            assertEquals(1, invite(admin, member.getAccount()).getState());
        }
        // A fresh admin belongs only to the group just made, so its first membership is that
        // group's kid.
        return memberships(admin.getUserKid()).get(0);
    }

    private FamilyGroupInviteResAO invite(TUser admin, String mobile) throws Exception {
        // Members are invited by mobile number, which user() stores as the account.
        FamilyGroupInviteReqAO invite = new FamilyGroupInviteReqAO();
        invite.setUserKid(admin.getUserKid());
        invite.setMobile(mobile);
        return familyService.inviteMember(invite);
    }

    private int out(TUser user, TUser successor) {
        FamilyGroupOutReqAO req = new FamilyGroupOutReqAO();
        req.setUserKid(user.getUserKid());
        // A null successor means leaving without handing the group over; for an admin this
        // dissolves it, as adminLeavingHandsOverOrDissolves shows.
        req.setAnotherUserKid(successor == null ? null : successor.getUserKid());
        return familyService.outFamilyGroup(req).getState();
    }

    private int remove(TUser admin, TUser member) {
        FamilyGroupRemoveUserReqAO req = new FamilyGroupRemoveUserReqAO();
        req.setUserKid(admin.getUserKid());
        req.setAnotherUserKid(member.getUserKid());
        return familyService.delUserFromFamilyGroup(req).getState();
    }

    private int dissolve(TUser admin) {
        FamilyGroupDelReqAO req = new FamilyGroupDelReqAO();
        req.setUserKid(admin.getUserKid());
        return familyService.delFamilyGroup(req).getState();
    }

    @Test
    void jobs27To29FamilyGroupLifeAndMessages() throws Exception {
        TUser admin = user(), b = user(), c = user();
        // A fresh user has no group yet, so the lookup gives state 0.
        assertEquals(0, familyService.getFamilyGroupKid(admin.getUserKid()).getState());
        String groupKid = group(admin, b, c);
        String name = "fam" + admin.getUserKid();

        FamilyGroupResAO view = familyService.getFamilyGroupKid(b.getUserKid());
        assertEquals(1, view.getState());
        assertEquals(name, view.getName());
        // The list includes the admin: one admin plus two invited members.
        assertEquals(3, view.getFamilyGroupUserList().size());
        FamilyGroupQueryReqAO query = new FamilyGroupQueryReqAO();
        query.setFamilyKid(groupKid);
        query.setUserKid(admin.getUserKid());
        // Only the admin gets true; an ordinary member gets false.
        assertTrue(familyService.queryFamilyType(query));
        query.setUserKid(b.getUserKid());
        assertFalse(familyService.queryFamilyType(query));

        assertEquals(1, out(b, null));
        assertEquals(1, remove(admin, c));
        assertTrue(memberships(b.getUserKid()).isEmpty());
        assertTrue(memberships(c.getUserKid()).isEmpty());
        // After b leaves and c is removed, the admin alone remains.
        assertEquals(1, familyService.getFamilyGroupKid(admin.getUserKid()).getFamilyGroupUserList().size());
        assertEquals(1, invite(admin, c.getAccount()).getState());
        assertEquals(1, dissolve(admin));
        // Dissolving clears the memberships of remaining members as well.
        assertTrue(memberships(c.getUserKid()).isEmpty());

        // Each user's messages come back in the order the actions ran.
        assertEquals(List.of(name + "家庭组创建成功", "家庭组已解散"), titles(admin.getUserKid()));
        assertEquals(List.of(name + "家庭组 加入成功", "家庭组退出成功"), titles(b.getUserKid()));
        // c gets the invite title once per invite and the admin's final title, but no message for
        // being removed.
        assertEquals(List.of(name + "家庭组 加入成功", name + "家庭组 加入成功", "家庭组已解散"), titles(c.getUserKid()));
        assertEquals(List.of("0", "3"), logTypes(admin.getUserKid()));
        assertEquals(List.of("1", "2"), logTypes(b.getUserKid()));
        // c's removal writes its log type from the enum, between the two invite rows.
        assertEquals(List.of("1", JKYUserLogTypeEnum.移除家庭成员.getType(), "1"), logTypes(c.getUserKid()));
    }

    @Test
    void familyGroupRefusals() throws Exception {
        TUser admin = user(), b = user(), outsider = user();
        group(admin, b);
        FamilyGroupCreateReqAO again = new FamilyGroupCreateReqAO();
        again.setUserKid(b.getUserKid());
        // b already belongs to a group, so it can't create another.
        assertEquals(0, familyService.createFamilyGroup(again).getState());
        // mobile() always starts with 13, so no test user has this number and the invite fails
        // with Member_1029.
        assertEquals(ServerLangEnum.Member_1029, assertThrows(BusinessException.class, () -> invite(admin, "10000000000")).getLang());
        // Inviting someone already in the group fails with Member_102A instead.
        assertEquals(ServerLangEnum.Member_102A, assertThrows(BusinessException.class, () -> invite(admin, b.getAccount())).getLang());
        FamilyGroupQueryReqAO query = new FamilyGroupQueryReqAO();
        query.setUserKid(outsider.getUserKid());
        query.setFamilyKid(kid());
        assertEquals("用户不存在家庭组中", assertThrows(BusinessException.class, () -> familyService.queryFamilyType(query)).getMessage());
        // not the admin; a successor or a member from outside the group
        assertEquals(0, remove(b, admin));
        assertEquals(0, dissolve(b));
        TUser other = user();
        group(other);
        // other leads a different group, so it can't be named as successor or removed from admin's
        // group.
        assertEquals(0, out(admin, other));
        assertEquals(0, remove(admin, other));
        assertEquals(0, out(outsider, null));
        // a user in no group can't dissolve, remove or invite, and can't be removed
        assertEquals(0, dissolve(outsider));
        assertEquals(0, remove(outsider, b));
        assertEquals(0, remove(admin, outsider));
        assertEquals(0, invite(outsider, user().getAccount()).getState());
        // 1 + 1 = 2: none of the refused calls changed admin's or b's membership.
        assertEquals(2, memberships(admin.getUserKid()).size() + memberships(b.getUserKid()).size());
    }

    @Test
    void adminLeavingHandsOverOrDissolves() throws Exception {
        TUser admin = user(), b = user();
        String groupKid = group(admin, b);
        // Leaving with a successor hands the admin role to b instead of dissolving.
        assertEquals(1, out(admin, b));
        FamilyGroupQueryReqAO query = new FamilyGroupQueryReqAO();
        query.setFamilyKid(groupKid);
        query.setUserKid(b.getUserKid());
        assertTrue(familyService.queryFamilyType(query));
        // b's first message is the invite; the second announces the handover.
        assertEquals("fam" + admin.getUserKid() + "家庭组 管理员更新成功", titles(b.getUserKid()).get(1));

        TUser admin2 = user(), d = user();
        group(admin2, d);
        // Without a successor the admin's leaving dissolves the group, so d is left with no
        // membership.
        assertEquals(1, out(admin2, null));
        assertTrue(memberships(d.getUserKid()).isEmpty());
        // group() asserts creation succeeds, so d is free to start a new group.
        group(d);
    }

    private void message(String userKid, int isRead, long ageMillis) {
        // Writes the row directly, backdated by ageMillis, with the age as its title so order
        // checks are easy to read.
        jdbc.update("insert into t_user_message (user_kid, title, is_read, state, create_time) values (?, ?, ?, '1', ?)",
                userKid, "m" + ageMillis, isRead, new Date(System.currentTimeMillis() - ageMillis));
    }

    @Test
    void messagesPagedNewestFirstAndMarkedReadFeedbackStored() {
        String userKid = kid();
        message(userKid, 0, 7_200_000);
        message(userKid, 1, 3_600_000);
        message(userKid, 0, 0);
        // Two of the three messages are unread.
        assertEquals(2, messageService.isHaveMessage(userKid).getCount());
        UserMessageQueryAO query = new UserMessageQueryAO();
        query.setUserKid(userKid);
        query.setLimit(2);
        Page<TUserMessage> first = messageService.getNewMessage(query);
        assertEquals(3, first.getTotal());
        // Newest first: the 0 ms message, then the one an hour old.
        assertEquals(List.of("m0", "m3600000"), first.getRows().stream().map(TUserMessage::getTitle).collect(Collectors.toList()));
        // Fetching a page marks its rows read; m0 was the only unread one there, so one unread is
        // left.
        assertEquals(1, messageService.isHaveMessage(userKid).getCount());
        query.setPage(2);
        assertEquals("m7200000", messageService.getNewMessage(query).getRows().get(0).getTitle());
        // Page 2 returns the last unread message and marks it, leaving none.
        assertEquals(0, messageService.isHaveMessage(userKid).getCount());

        FeedbackAO feedback = new FeedbackAO();
        feedback.setUserKid(userKid);
        feedback.setContent("slow scale");
        assertTrue(messageService.writeFeedback(feedback));
        assertEquals("slow scale", jdbc.queryForObject("select content from t_feedback where user_kid = ?", String.class, userKid));
    }

    @Test
    void noticesAndAdPicturesWithPlatformFallback() {
        String title = "notice" + kid();
        jdbc.update("insert into t_notice (title, state, create_time) values ('older', '1', now() - interval 1 day)");
        jdbc.update("insert into t_notice (title, state, create_time) values (?, '1', now())", title);
        // Counts active notices from every run, so a limit of all of them is sure to include the
        // one just added.
        int all = jdbc.queryForObject("select count(*) from t_notice where state = '1'", Integer.class);
        assertTrue(messageService.getRecentNoticeTitles(all).getRows().stream().anyMatch(n -> title.equals(n.getTitle())));
        // Stamped now(), the new notice is the newest, so a limit of one returns it.
        assertEquals(title, messageService.getRecentNoticeTitles(1).getRows().get(0).getTitle());

        String merchantKid = kid(), platform = "pic-" + kid(), own = "pic-" + kid();
        ad("Platform", platform);
        ad(merchantKid, own);
        // With no merchants given, the platform's ads are returned.
        assertTrue(messageService.getPictureListByMerchantKidList(Collections.emptyList()).stream()
                .anyMatch(a -> platform.equals(a.getPicture())));
        List<TAdvertising> merchants = messageService.getPictureListByMerchantKidList(List.of(merchantKid));
        // A merchant with its own ad gets only that ad, without the platform's.
        assertEquals(List.of(own), merchants.stream().map(TAdvertising::getPicture).collect(Collectors.toList()));
    }

    /** An approved ad of the merchant; gives its id. */
    private int ad(String merchantKid, String picture) {
        jdbc.update("insert into t_advertising (merchant_kid, picture, state) values (?, ?, '1')", merchantKid, picture);
        // The picture holds a fresh kid, so exactly one row matches and its id is returned.
        return jdbc.queryForObject("select id from t_advertising where picture = ?", Integer.class, picture);
    }

    @Test
    void advertisementAuditQueueAndList() {
        String merchantKid = kid();
        SaveAdvertisingReqAO save = new SaveAdvertisingReqAO();
        save.setMerchantKid(merchantKid);
        save.setMerchantName("shop");
        save.setPhone("13800000000");
        save.setPicture("pic.png");
        // Saving puts the ad into the audit queue, not into the live list.
        assertEquals(1, advertisingService.saveAdvertising(save).getState());
        AdvertisingAuditListReqA0 auditQuery = new AdvertisingAuditListReqA0();
        auditQuery.setMerchantKid(merchantKid);
        List<TAdvertisingAudit> queue = advertisingService.queryAdvertisingAuditList(auditQuery).getRows();
        assertEquals(1, queue.size());
        assertEquals(AdvertisingAuditEnum.未审核.getCode(), queue.get(0).getType());
        AdvertisingListReqAO listQuery = new AdvertisingListReqAO();
        listQuery.setMerchantKid(merchantKid);
        // Unaudited, the ad is not yet in the merchant's list.
        assertTrue(advertisingService.queryAdvertisingList(listQuery).getRows().isEmpty());

        RemoveAdvertisingReqAO remove = new RemoveAdvertisingReqAO();
        remove.setId(queue.get(0).getId());
        assertEquals(1, advertisingService.removeAdvertisingAudit(remove).getState());
        // The entry is already gone, so removing it a second time gives 0.
        assertEquals(0, advertisingService.removeAdvertisingAudit(remove).getState());
        assertTrue(advertisingService.queryAdvertisingAuditList(auditQuery).getRows().isEmpty());

        // Inserts an approved ad directly, skipping the audit step, and removes it by its id.
        remove.setId(ad(merchantKid, "pic-" + kid()));
        assertEquals(1, advertisingService.queryAdvertisingList(listQuery).getTotal());
        assertEquals(1, advertisingService.removeAdvertising(remove).getState());
        assertEquals(0, advertisingService.queryAdvertisingList(listQuery).getTotal());
    }

    @Test
    void merchantLogStored() {
        String userKid = kid();
        assertTrue(merchantLogServce.insert(userKid, "L", "P", new OptionData("req", 7), "scale login"));
        // OptionData is stored as JSON with request and response keys, next to the three plain
        // columns.
        assertEquals(List.of("L", "P", "{\"request\":\"req\",\"response\":7}", "scale login"), jdbc.queryForObject(
                "select operate_type, detail_type, detail_data, detail_remark from t_user_merchant_log where user_kid = ?",
                (rs, i) -> List.of(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)), userKid));
    }
}
