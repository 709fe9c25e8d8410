/*
 * Declares the family-group operations for users: looking up a user's group, creating a group,
 * inviting members, leaving, dissolving, removing a member and checking the user's type. Each
 * change takes its own request AO and returns a matching response AO. The lookup is keyed by a
 * plain userKid, and the type check returns a boolean. Of the checked exceptions, inviteMember
 * declares only CommonException and queryFamilyType declares only BusinessException; the other
 * methods declare none.
 */
package com.fenlenex.member.modular.user.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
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

/**
 * Despite its name, getFamilyGroupKid takes a userKid and returns a whole FamilyGroupResAO rather
 * than a bare kid, so callers should read the group key from that result.
 */
public interface MUserFamilyGroupService {

    /**
     * 查询用户家庭组信息
     *
     * @param userKid
     * @return
     */
    FamilyGroupResAO getFamilyGroupKid(String userKid);

    /**
     * 创建家庭组
     * @param familyGroupCreateReqAO
     */
    FamilyGroupCreateResAO createFamilyGroup(FamilyGroupCreateReqAO familyGroupCreateReqAO);

    /**
     * 邀请家庭成员
     *
     * @param familyGroupInviteReqAO
     */
    FamilyGroupInviteResAO inviteMember(FamilyGroupInviteReqAO familyGroupInviteReqAO) throws CommonException;

    /**
     * 退出家庭组
     *
     * @param familyGroupOutReqAO
     */
    FamilyGroupOutResAO outFamilyGroup(FamilyGroupOutReqAO familyGroupOutReqAO);

    /**
     * 解散家庭组
     *
     * @param familyGroupDelReqAO
     */
    FamilyGroupDelResAO delFamilyGroup(FamilyGroupDelReqAO familyGroupDelReqAO);

    /**
     * 删除家庭组成员
     *
     * @param familyGroupRemoveUserReqAO
     */
    FamilyGroupRemoveUserResAO delUserFromFamilyGroup(FamilyGroupRemoveUserReqAO familyGroupRemoveUserReqAO);

    /**
     * 查询用户类型
     *
     * @param familyGroupQueryReqAO
     * @return
     */
    boolean queryFamilyType(FamilyGroupQueryReqAO familyGroupQueryReqAO) throws BusinessException;
}
