/*
 * Declares the membership links between users and family groups, held as TUserFamilyGroup records.
 * From a user kid it finds the user's link or the TFamilyGroup itself. From a family group kid it
 * lists members as FamilyGroupUserListResAO views or deletes by that kid. Joining, leaving and
 * admin changes are the remaining writes.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.modular.user.ato.FamilyGroupQueryReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupUserListResAO;
import com.fenlenex.member.pojo.TFamilyGroup;
import com.fenlenex.member.pojo.TUserFamilyGroup;

import java.util.List;

public interface DUserFamilyGroupService {
    TUserFamilyGroup getUserFamilyGroupByUserKid(String userKid);

    List<FamilyGroupUserListResAO> getFamilyGroupUserListByFamilyGroupKid(String familyGroupKid);

    TFamilyGroup getFamilyGroupByUserKid(String userKid);

    boolean insert(TUserFamilyGroup userFamilyGroup);

    /**
     * 退出家庭组
     * @param userKid
     * @return
     */
    boolean outFamilyGroup(String userKid);

    /**
     * One of two admin updates; updateFamilyGroupAdminById is the other, and it targets the row by
     * its id.
     */
    boolean updateFamilyGroupAdmin(TUserFamilyGroup newFamilyGroup);

    boolean delFamilyGroup(String familyGroupKid);

    /**
     * Matches on user and family group together, with both values taken from the
     * FamilyGroupQueryReqAO.
     */
    TUserFamilyGroup getUserFamilyGroupByUserKidAndFamilyKid(FamilyGroupQueryReqAO familyGroupQueryReqAO);

    boolean updateFamilyGroupAdminById(TUserFamilyGroup tUserFamilyGroup);
}
