/*
 * Reads and changes rows that link users to family groups, using the injected mapper. Every
 * Example-based query counts only rows whose state equals DataStateEnum.NORMAL. Single-row lookups
 * take the first match of a list query and return null when nothing matches. Write methods return
 * true when the mapper reports at least one affected row. The member list and the group-of-user
 * queries go straight to custom mapper methods.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DUserFamilyGroupService;
import com.fenlenex.member.mapper.TUserFamilyGroupMapper;
import com.fenlenex.member.modular.user.ato.FamilyGroupQueryReqAO;
import com.fenlenex.member.modular.user.ato.FamilyGroupUserListResAO;
import com.fenlenex.member.pojo.TFamilyGroup;
import com.fenlenex.member.pojo.TUserFamilyGroup;
import com.fenlenex.member.pojo.TUserFamilyGroupExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserFamilyGroupServiceImpl implements DUserFamilyGroupService {


    @Autowired
    private TUserFamilyGroupMapper userFamilyGroupMapper;

    @Override
    public TUserFamilyGroup getUserFamilyGroupByUserKid(String userKid) {
        TUserFamilyGroupExample example = new TUserFamilyGroupExample();
        example.createCriteria().andUserKidEqualTo(userKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUserFamilyGroup> tUserFamilyGroups = userFamilyGroupMapper.selectByExample(example);
        // No ordering clause is set, so if a user has several normal rows, which one comes first
        // is up to the database.
        if (tUserFamilyGroups != null && !tUserFamilyGroups.isEmpty()) {
            return tUserFamilyGroups.get(0);
        }
        return null;
    }

    @Override
    public List<FamilyGroupUserListResAO> getFamilyGroupUserListByFamilyGroupKid(String familyGroupKid) {
        return userFamilyGroupMapper.getFamilyGroupUserListByFamilyGroupKid(familyGroupKid);
    }

    @Override
    public TFamilyGroup getFamilyGroupByUserKid(String userKid) {
        return userFamilyGroupMapper.getFamilyGroupByUserKid(userKid);
    }

    @Override
    public boolean insert(TUserFamilyGroup userFamilyGroup) {
        return userFamilyGroupMapper.insert(userFamilyGroup) > 0;
    }

    @Override
    public boolean outFamilyGroup(String userKid) {
        // Matches every normal link of the user, not one group's link, so a user in several groups
        // is taken out of all of them.
        TUserFamilyGroupExample example = new TUserFamilyGroupExample();
        example.createCriteria().andUserKidEqualTo(userKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userFamilyGroupMapper.deleteByExample(example) > 0;
    }

    @Override
    public boolean updateFamilyGroupAdmin(TUserFamilyGroup userFamilyGroup) {
        TUserFamilyGroupExample example = new TUserFamilyGroupExample();
        // Matches all normal rows of the argument's group, and updateByExampleSelective writes the
        // argument's non-null fields onto each one. Set only the fields that should change for
        // every member; updateFamilyGroupAdminById changes a single row.
        example.createCriteria().andFamilyGroupKidEqualTo(userFamilyGroup.getFamilyGroupKid()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userFamilyGroupMapper.updateByExampleSelective(userFamilyGroup, example) > 0;
    }

    @Override
    public boolean delFamilyGroup(String familyGroupKid) {
        TUserFamilyGroupExample example = new TUserFamilyGroupExample();
        // Takes in every normal membership of the group at once and returns false when the group
        // has none.
        example.createCriteria().andFamilyGroupKidEqualTo(familyGroupKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userFamilyGroupMapper.deleteByExample(example) > 0;
    }

    @Override
    public TUserFamilyGroup getUserFamilyGroupByUserKidAndFamilyKid(FamilyGroupQueryReqAO familyGroupQueryReqAO) {
        TUserFamilyGroupExample example = new TUserFamilyGroupExample();
        // Both the user and the family kid must match, so a null result means this user has no
        // normal link to this group.
        example.createCriteria().andUserKidEqualTo(familyGroupQueryReqAO.getUserKid())
                .andFamilyGroupKidEqualTo(familyGroupQueryReqAO.getFamilyKid())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUserFamilyGroup> tUserFamilyGroups = userFamilyGroupMapper.selectByExample(example);
        if (tUserFamilyGroups != null && !tUserFamilyGroups.isEmpty()) {
            return tUserFamilyGroups.get(0);
        } else {
            return null;
        }
    }

    @Override
    public boolean updateFamilyGroupAdminById(TUserFamilyGroup userFamilyGroup) {
        return userFamilyGroupMapper.updateByPrimaryKeySelective(userFamilyGroup) > 0;
    }
}
