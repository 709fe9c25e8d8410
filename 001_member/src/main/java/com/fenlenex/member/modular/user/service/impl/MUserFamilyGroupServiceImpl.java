/*
 * Manages a user's family group. A group row is linked to users through link rows, and each link
 * carries an admin or member type. Create and invite both refuse a user who is already linked to a
 * group. Every change writes the group or link rows first, then a TUserMessage notice, then a
 * TUserLog audit entry that holds before and after JSON. Most results come back as a state flag, 1
 * for success and 0 for refusal, but the invite and query paths throw BusinessException for some
 * failed checks.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.fenlenex.assist.client.ShareClient;
import com.fenlenex.assist.em.SequenceRuleType;
import com.fenlenex.assist.vo.Squence;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.framework.utils.EntityUtils;
import com.lorne.core.framework.utils.KidUtils;
import com.fenlenex.member.dservice.DFamilyGroupService;
import com.fenlenex.member.dservice.DUserFamilyGroupService;
import com.fenlenex.member.dservice.DUserLogService;
import com.fenlenex.member.dservice.DUserMessageService;
import com.fenlenex.member.dservice.DUserService;
import com.fenlenex.member.em.sys.JKYFamilyTypeEnum;
import com.fenlenex.member.em.sys.JKYMessageStateEnum;
import com.fenlenex.member.em.sys.JKYMessageTypeEnum;
import com.fenlenex.member.em.sys.JKYUserLogTypeEnum;
import com.fenlenex.member.modular.user.ato.FamilyGroupCreateReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupCreateResAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupDelReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupDelResAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupInviteReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupInviteResAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupOutReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupOutResAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupQueryReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupRemoveUserReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupRemoveUserResAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupResAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupUserListResAO;
import com.fenlenex.member.modular.user.service.MUserFamilyGroupService;
import com.fenlenex.member.pojo.TFamilyGroup;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserFamilyGroup;
import com.fenlenex.member.pojo.TUserLogWithBLOBs;
import com.fenlenex.member.pojo.TUserMessage;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MUserFamilyGroupServiceImpl implements MUserFamilyGroupService {
    /**
     * Link rows between users and groups; lookups by user kid go through it to find a user's group
     * or membership.
     */
    @Autowired
    private DUserFamilyGroupService userFamilyGroupService;

    /**
     * Group rows themselves, read and deleted by group kid.
     */
    @Autowired
    private DFamilyGroupService familyGroupService;

    @Autowired
    private DUserMessageService userMessageService;

    @Autowired
    private DUserLogService userLogService;

    @Autowired
    private DUserService userService;

    /**
     * Remote client that produces the numeric group sequence number stored as fmSign.
     */
    @Autowired
    private ShareClient shareClient;

    /**
     * State 0 with no other fields means the user has no group. Otherwise the result carries state
     * 1, the group name and the member list, which is fetched by the group's kid rather than by
     * the user.
     */
    @Override
    public FamilyGroupResAO getFamilyGroupKid(String userKid) {
        FamilyGroupResAO familyGroupResAO = new FamilyGroupResAO();
        TFamilyGroup familyGroup = userFamilyGroupService.getFamilyGroupByUserKid(userKid);
        if (null == familyGroup) {
            familyGroupResAO.setState(0);
            return familyGroupResAO;
        }
        familyGroupResAO.setState(1);
        familyGroupResAO.setName(familyGroup.getName());
        List<FamilyGroupUserListResAO> familyGroupUserList = userFamilyGroupService.getFamilyGroupUserListByFamilyGroupKid(familyGroup.getKid());
        familyGroupResAO.setFamilyGroupUserList(familyGroupUserList);
        return familyGroupResAO;
    }

    /**
     * Returns state 0 if the user already has a group or no sequence number comes back. Otherwise
     * it writes the group row, a message, an admin link row for the creator and an audit log, in
     * that order.
     */
    @Override
    public FamilyGroupCreateResAO createFamilyGroup(FamilyGroupCreateReqAO familyGroupCreateReqAO) {
        FamilyGroupCreateResAO familyGroupCreateResAO = new FamilyGroupCreateResAO();
        //校验用户是否已经存在家庭组
        TFamilyGroup tFamilyGroup = userFamilyGroupService.getFamilyGroupByUserKid(familyGroupCreateReqAO.getUserKid());
        if (Objects.nonNull(tFamilyGroup)) {
            familyGroupCreateResAO.setState(0);
            return familyGroupCreateResAO;

        }
        // The kid is generated here so the group row and the creator's link row share the same
        // group kid.
        String familyGroupKid = KidUtils.getKid();
        //创建家庭组签名
        String fmSign = shareClient.pacoSginKennewick(new Squence(SequenceRuleType.家庭组编号));
        // A blank sequence aborts before any row is written, so nothing needs undoing.
        if (StringUtils.isBlank(fmSign)) {
            familyGroupCreateResAO.setState(0);
            return familyGroupCreateResAO;
        }


        TFamilyGroup familyGroup = new TFamilyGroup();
        EntityUtils.init(familyGroup);
        // The sequence is parsed as a long, so a non-numeric value would throw
        // NumberFormatException here, before the insert.
        familyGroup.setFmSign(Long.valueOf(fmSign));
        familyGroup.setKid(familyGroupKid);
        familyGroup.setName(familyGroupCreateReqAO.getFamilyGroupName());
        familyGroupService.insert(familyGroup);

        //插入消息表
        TUserMessage userMessage = new TUserMessage();
        EntityUtils.init(userMessage);
        // Every group notice in this class uses the same message type, and the title and content
        // tell them apart. The content is prefixed with today's date in YYYYMMDD form.
        userMessage.setTitle(familyGroup.getName() + "家庭组创建成功");
        userMessage.setUserKid(familyGroupCreateReqAO.getUserKid());
        userMessage.setContent(DateUtils.getFormatDate(new Date(), DateUtils.YYYYMMDD) + "日成功创建" + familyGroup.getName() + "家庭组");
        userMessage.setIsRead(JKYMessageStateEnum.未读取.getState());
        userMessage.setType(JKYMessageTypeEnum.邀请家庭组消息.getType());
        userMessageService.insert(userMessage);

        TUserFamilyGroup userFamilyGroup = new TUserFamilyGroup();
        EntityUtils.init(userFamilyGroup);
        userFamilyGroup.setFamilyGroupKid(familyGroupKid);
        userFamilyGroup.setUserKid(familyGroupCreateReqAO.getUserKid());
        // The creator becomes admin; out, delete, remove-user and query all check for this type.
        userFamilyGroup.setType(JKYFamilyTypeEnum.管理员.getType());
        userFamilyGroupService.insert(userFamilyGroup);

        TUserLogWithBLOBs userLog = new TUserLogWithBLOBs();
        EntityUtils.init(userLog);
        // Before-JSON is empty because no link existed before creation.
        userLog.setBeforeJson("");
        userLog.setNowJson(JSON.toJSONString(userFamilyGroup));
        userLog.setType(JKYUserLogTypeEnum.创建家庭组.getType());
        userLog.setUserKid(familyGroupCreateReqAO.getUserKid());
        userLogService.insert(userLog);
        familyGroupCreateResAO.setState(1);
        return familyGroupCreateResAO;

    }

    /**
     * Finds the invitee by treating the mobile number as an account name and adds them straight to
     * the inviter's group as a member. No acceptance step appears here. An unknown invitee, or one
     * already in a group, raises BusinessException. An inviter without a group gets state 0.
     */
    @Override
    public FamilyGroupInviteResAO inviteMember(FamilyGroupInviteReqAO familyGroupInviteReqAO)throws CommonException {
        FamilyGroupInviteResAO familyGroupInviteResAO = new FamilyGroupInviteResAO();
        //1.根据用户名查询到用户
        TUser user = userService.getUserByAccount(familyGroupInviteReqAO.getMobile());
        if (Objects.isNull(user)) {
            throw new BusinessException(ServerLangEnum.Member_1029);
        }

        //2.校验是否已经存在家庭家
        TFamilyGroup familyGroup = userFamilyGroupService.getFamilyGroupByUserKid(user.getUserKid());
        if (Objects.nonNull(familyGroup)) {
            throw new BusinessException(ServerLangEnum.Member_102A);
        }

        //3.插入用户记录
        familyGroup = userFamilyGroupService.getFamilyGroupByUserKid(familyGroupInviteReqAO.getUserKid());
        if (Objects.isNull(familyGroup)) {//邀请人不在家庭组中
            familyGroupInviteResAO.setState(0);
            return familyGroupInviteResAO;
        }
        TUserFamilyGroup userFamilyGroup = new TUserFamilyGroup();
        EntityUtils.init(userFamilyGroup);
        userFamilyGroup.setFamilyGroupKid(familyGroup.getKid());
        userFamilyGroup.setUserKid(user.getUserKid());
        userFamilyGroup.setType(JKYFamilyTypeEnum.成员.getType());
        // The message and log are written only when the insert reports success; otherwise the
        // state is 0 and nothing else is stored.
        if (userFamilyGroupService.insert(userFamilyGroup)) {
            //发送消息
            TUserMessage userMessage = new TUserMessage();
            EntityUtils.init(userMessage);
            userMessage.setUserKid(user.getUserKid());
            userMessage.setTitle(familyGroup.getName() + "家庭组 加入成功");
            userMessage.setContent(DateUtils.getFormatDate(new Date(), DateUtils.YYYYMMDD) + "日成功加入" + familyGroup.getName() + "家庭组");
            userMessage.setIsRead(JKYMessageStateEnum.未读取.getState());
            userMessage.setType(JKYMessageTypeEnum.邀请家庭组消息.getType());
            userMessageService.insert(userMessage);

            //新增操作日志记录
            TUserLogWithBLOBs userLog = new TUserLogWithBLOBs();
            EntityUtils.init(userLog);
            userLog.setBeforeJson("");
            userLog.setNowJson(JSON.toJSONString(userFamilyGroup));
            userLog.setType(JKYUserLogTypeEnum.邀请家庭成员.getType());
            // The log is attributed to the invitee, not the inviter.
            userLog.setUserKid(user.getUserKid());
            userLogService.insert(userLog);

            familyGroupInviteResAO.setState(1);
        } else {
            familyGroupInviteResAO.setState(0);
        }
        return familyGroupInviteResAO;
    }

    /**
     * Lets a user leave their group. A non-admin simply leaves. An admin who names no successor
     * dissolves the whole group. An admin who names a successor hands over the admin role. Any
     * successor supplied by a non-admin is ignored, because the check below requires the admin
     * type.
     */
    @Override
    public FamilyGroupOutResAO outFamilyGroup(FamilyGroupOutReqAO familyGroupOutReqAO) {
        FamilyGroupOutResAO familyGroupOutResAO = new FamilyGroupOutResAO();
        // Stays 0 if the user has no link row or if the named successor fails validation.
        familyGroupOutResAO.setState(0);//默认是失败的

        TUserFamilyGroup userFamilyGroup = userFamilyGroupService.getUserFamilyGroupByUserKid(familyGroupOutReqAO.getUserKid());//判断用户是否在家庭组中
        if (Objects.nonNull(userFamilyGroup)) {
            // The successor is validated before anything changes: the successor must have a link
            // row in the same group, otherwise the method returns state 0 with nothing written.
            if (userFamilyGroup.getType() == JKYFamilyTypeEnum.管理员.getType()
                    && StringUtils.isNotBlank(familyGroupOutReqAO.getAnotherUserKid())) {
                TUserFamilyGroup newAdminFamilyGroup = userFamilyGroupService.getUserFamilyGroupByUserKid(familyGroupOutReqAO.getAnotherUserKid());
                if (Objects.isNull(newAdminFamilyGroup)
                        || !userFamilyGroup.getFamilyGroupKid().equals(newAdminFamilyGroup.getFamilyGroupKid())) {
                    return familyGroupOutResAO;
                }
            }
            // The leaver's link row is removed first. The successor's row is still present, so it
            // can be re-read in the promotion branch below.
            userFamilyGroupService.outFamilyGroup(familyGroupOutReqAO.getUserKid());
            //插入消息表
            TUserMessage userMessage = new TUserMessage();
            EntityUtils.init(userMessage);
            userMessage.setTitle("家庭组退出成功");
            userMessage.setUserKid(familyGroupOutReqAO.getUserKid());
            userMessage.setContent(DateUtils.getFormatDate(new Date(), DateUtils.YYYYMMDD) + "日成功退出家庭组");
            userMessage.setIsRead(JKYMessageStateEnum.未读取.getState());
            userMessage.setType(JKYMessageTypeEnum.邀请家庭组消息.getType());
            userMessageService.insert(userMessage);
            // Success is set before the admin handling; later steps don't reset it.
            familyGroupOutResAO.setState(1);

            TUserLogWithBLOBs userLog = new TUserLogWithBLOBs();
            EntityUtils.init(userLog);
            userLog.setUserKid(familyGroupOutReqAO.getUserKid());//操作用户
            userLog.setBeforeJson(JSON.toJSONString(userFamilyGroup));
            userLog.setNowJson("");
            userLog.setType(JKYUserLogTypeEnum.退出家庭组.getType());
            userLogService.insert(userLog);

            // Admin departure needs follow-up, or the group would be left with no admin.
            if (userFamilyGroup.getType() == JKYFamilyTypeEnum.管理员.getType()) {//退出的是管理员需要进行相关操作
                // The group is read before any deletion so the dissolve log can capture it as
                // before-JSON.
                TFamilyGroup familyGroup = familyGroupService.getFamilyGroupByKid(userFamilyGroup.getFamilyGroupKid());
                if (StringUtils.isBlank(familyGroupOutReqAO.getAnotherUserKid())) {//未指定新管理员 解散家庭组
                    //删除家庭组
                    familyGroupService.delFamilyGroup(userFamilyGroup.getFamilyGroupKid());
                    userFamilyGroupService.delFamilyGroup(userFamilyGroup.getFamilyGroupKid());

                    TUserLogWithBLOBs userLogWithBLOBs = new TUserLogWithBLOBs();
                    EntityUtils.init(userLogWithBLOBs);
                    userLogWithBLOBs.setBeforeJson(JSON.toJSONString(familyGroup));
                    userLogWithBLOBs.setNowJson("");
                    userLogWithBLOBs.setType(JKYUserLogTypeEnum.解散家庭组.getType());
                    userLogWithBLOBs.setUserKid(familyGroupOutReqAO.getUserKid());//操作用户
                    userLogService.insert(userLogWithBLOBs);

                } else {
                    //指定的成员转为管理员
                    TUserLogWithBLOBs userLogWithBLOBs = new TUserLogWithBLOBs();
                    // This row cannot be null here, because the same lookup passed the check near
                    // the top of the method.
                    TUserFamilyGroup anotherUserFamilyGroup = userFamilyGroupService.getUserFamilyGroupByUserKid(familyGroupOutReqAO.getAnotherUserKid());
                    // Before-JSON is taken before setType changes the same object, so the log
                    // shows the old member type.
                    userLogWithBLOBs.setBeforeJson(JSON.toJSONString(anotherUserFamilyGroup));
                    anotherUserFamilyGroup.setType(JKYFamilyTypeEnum.管理员.getType());

                    EntityUtils.initUpdate(anotherUserFamilyGroup);
                    // Promotes the successor by updating their existing link row.
                    userFamilyGroupService.updateFamilyGroupAdminById(anotherUserFamilyGroup);
                    TUserMessage anotherUserMessage = new TUserMessage();
                    EntityUtils.init(anotherUserMessage);
                    anotherUserMessage.setUserKid(familyGroupOutReqAO.getAnotherUserKid());
                    anotherUserMessage.setTitle(familyGroup.getName() + "家庭组 管理员更新成功");
                    anotherUserMessage.setContent(DateUtils.getFormatDate(new Date(), DateUtils.YYYYMMDD) + "成为家庭组管理员");
                    anotherUserMessage.setIsRead(JKYMessageStateEnum.未读取.getState());
                    anotherUserMessage.setType(JKYMessageTypeEnum.邀请家庭组消息.getType());
                    userMessageService.insert(anotherUserMessage);

                    // After-JSON now reflects the admin type set above.
                    userLogWithBLOBs.setNowJson(JSON.toJSONString(anotherUserFamilyGroup));
                    userLogWithBLOBs.setType(JKYUserLogTypeEnum.指定家庭组管理员.getType());
                    // The log is attributed to the departing admin, not to the successor.
                    userLogWithBLOBs.setUserKid(familyGroupOutReqAO.getUserKid());
                    EntityUtils.init(userLogWithBLOBs);
                    userLogService.insert(userLogWithBLOBs);
                }
            }
        }
        return familyGroupOutResAO;
    }

    /**
     * Only an admin can dissolve a group; a missing link or a non-admin type gives state 0. Each
     * user returned by the group's member list gets a notice. The group is logged as before-JSON,
     * then the group row and all of its link rows are deleted.
     */
    @Override
    public FamilyGroupDelResAO delFamilyGroup(FamilyGroupDelReqAO familyGroupDelReqAO) {
        FamilyGroupDelResAO familyGroupDelResAO = new FamilyGroupDelResAO();
        TUserFamilyGroup userFamilyGroup = userFamilyGroupService.getUserFamilyGroupByUserKid(familyGroupDelReqAO.getUserKid());
        if (Objects.isNull(userFamilyGroup) || userFamilyGroup.getType() != JKYFamilyTypeEnum.管理员.getType()) {
            familyGroupDelResAO.setState(0);
            return familyGroupDelResAO;
        }
        // The members are read while the link rows still exist, since the deletion below removes
        // them.
        List<FamilyGroupUserListResAO> userListResAOS = userFamilyGroupService.getFamilyGroupUserListByFamilyGroupKid(userFamilyGroup.getFamilyGroupKid());
        if (userListResAOS != null && !userListResAOS.isEmpty()) {//发送解散消息
            for (FamilyGroupUserListResAO userListResAO : userListResAOS) {
                TUserMessage userMessage = new TUserMessage();
                EntityUtils.init(userMessage);
                userMessage.setType(JKYMessageTypeEnum.邀请家庭组消息.getType());
                userMessage.setTitle("家庭组已解散");
                userMessage.setIsRead(JKYMessageStateEnum.未读取.getState());
                userMessage.setContent(DateUtils.getFormatDate(new Date(), DateUtils.YYYYMMDD) + "日解散家庭组");
                userMessage.setUserKid(userListResAO.getUserKid());
                userMessageService.insert(userMessage);

            }
        }

        // The group is read before deletion so the audit log keeps its last state.
        TFamilyGroup familyGroup = familyGroupService.getFamilyGroupByKid(userFamilyGroup.getFamilyGroupKid());

        TUserLogWithBLOBs userLogWithBLOBs = new TUserLogWithBLOBs();
        EntityUtils.init(userLogWithBLOBs);
        userLogWithBLOBs.setBeforeJson(JSON.toJSONString(familyGroup));
        userLogWithBLOBs.setNowJson("");
        userLogWithBLOBs.setType(JKYUserLogTypeEnum.解散家庭组.getType());
        userLogWithBLOBs.setUserKid(familyGroupDelReqAO.getUserKid());//操作用户
        userLogService.insert(userLogWithBLOBs);



        //解散家庭组
        familyGroupService.delFamilyGroup(userFamilyGroup.getFamilyGroupKid());
        //解除家庭组用户关联关系
        userFamilyGroupService.delFamilyGroup(userFamilyGroup.getFamilyGroupKid());


        // The deletes return nothing checked here, so success is reported once both have been
        // called.
        familyGroupDelResAO.setState(1);
        return familyGroupDelResAO;
    }

    /**
     * Requires the caller to be an admin and the target to hold a link row in the same group;
     * otherwise it returns state 0. It removes only the target's link row and sends no message. If
     * both kids are equal, the admin's own row is the one removed.
     */
    @Override
    public FamilyGroupRemoveUserResAO delUserFromFamilyGroup(FamilyGroupRemoveUserReqAO familyGroupRemoveUserReqAO) {
        FamilyGroupRemoveUserResAO familyGroupRemoveUserResAO = new FamilyGroupRemoveUserResAO();
        TUserFamilyGroup userFamilyGroup = userFamilyGroupService.getUserFamilyGroupByUserKid(familyGroupRemoveUserReqAO.getUserKid());
        if (Objects.isNull(userFamilyGroup) || userFamilyGroup.getType() != JKYFamilyTypeEnum.管理员.getType()) {
            familyGroupRemoveUserResAO.setState(0);
            return familyGroupRemoveUserResAO;
        }

        TUserFamilyGroup anotherUserFamilyGroup = userFamilyGroupService.getUserFamilyGroupByUserKid(familyGroupRemoveUserReqAO.getAnotherUserKid());
        if (Objects.isNull(anotherUserFamilyGroup) || !userFamilyGroup.getFamilyGroupKid().equals(anotherUserFamilyGroup.getFamilyGroupKid())) {
            familyGroupRemoveUserResAO.setState(0);
            return familyGroupRemoveUserResAO;
        }

        userFamilyGroupService.outFamilyGroup(familyGroupRemoveUserReqAO.getAnotherUserKid());

        TUserLogWithBLOBs userLogWithBLOBs = new TUserLogWithBLOBs();
        EntityUtils.init(userLogWithBLOBs);
        userLogWithBLOBs.setBeforeJson(JSON.toJSONString(anotherUserFamilyGroup));
        userLogWithBLOBs.setNowJson("");
        userLogWithBLOBs.setType(JKYUserLogTypeEnum.移除家庭成员.getType());
        // The log entry is filed under the removed user, not the admin who removed them.
        userLogWithBLOBs.setUserKid(familyGroupRemoveUserReqAO.getAnotherUserKid());
        userLogService.insert(userLogWithBLOBs);


        familyGroupRemoveUserResAO.setState(1);
        return familyGroupRemoveUserResAO;
    }

    /**
     * Looks up the link by user and family group, both taken from the request. No link raises
     * BusinessException. Otherwise it returns true only when the type equals the admin type.
     */
    @Override
    public boolean queryFamilyType(FamilyGroupQueryReqAO familyGroupQueryReqAO) throws BusinessException {
        TUserFamilyGroup userFamilyGroup = userFamilyGroupService.getUserFamilyGroupByUserKidAndFamilyKid(familyGroupQueryReqAO);
        if (userFamilyGroup == null) {
            throw new BusinessException("用户不存在家庭组中");
        }
        return JKYFamilyTypeEnum.管理员.getType().equals(userFamilyGroup.getType());
    }
}
