/*
 * Inserts, deletes and reads family groups through TFamilyGroupMapper, addressing a group by its
 * kid. Delete and read both restrict to rows in the normal state.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DFamilyGroupService;
import com.fenlenex.member.mapper.TFamilyGroupMapper;
import com.fenlenex.member.pojo.TFamilyGroup;
import com.fenlenex.member.pojo.TFamilyGroupExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DFamilyGroupServiceImpl implements DFamilyGroupService {

    @Autowired
    private TFamilyGroupMapper familyGroupMapper;

    @Override
    public boolean insert(TFamilyGroup familyGroup) {
        return familyGroupMapper.insert(familyGroup) > 0;
    }

    @Override
    public boolean delFamilyGroup(String familyGroupKid) {
        TFamilyGroupExample example = new TFamilyGroupExample();
        example.createCriteria().andKidEqualTo(familyGroupKid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        // This is a row delete, not a state change, and rows in other states with the same kid are
        // kept. Returns true if at least one row was removed.
        return familyGroupMapper.deleteByExample(example) > 0;
    }

    @Override
    public TFamilyGroup getFamilyGroupByKid(String familyGroupKid) {
        TFamilyGroupExample example = new TFamilyGroupExample();
        example.createCriteria().andKidEqualTo(familyGroupKid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        List<TFamilyGroup> tFamilyGroups = familyGroupMapper.selectByExample(example);

        // Returns null when nothing matched, otherwise the first row.
        if (tFamilyGroups == null || tFamilyGroups.isEmpty()) {
            return null;
        } else {
            return tFamilyGroups.get(0);
        }
    }
}
