/*
 * MyBatis mapper for TUserFamilyGroup rows, with example- and id-based CRUD. It adds two lookups
 * that return other types: a list of FamilyGroupUserListResAO by family group kid and a single
 * TFamilyGroup by user kid.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.modular.user.ato.FamilyGroupUserListResAO;
import com.fenlenex.member.pojo.TFamilyGroup;
import com.fenlenex.member.pojo.TUserFamilyGroup;
import com.fenlenex.member.pojo.TUserFamilyGroupExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserFamilyGroupMapper {
    int countByExample(TUserFamilyGroupExample example);

    int deleteByExample(TUserFamilyGroupExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserFamilyGroup record);

    int insertSelective(TUserFamilyGroup record);

    List<TUserFamilyGroup> selectByExample(TUserFamilyGroupExample example);

    TUserFamilyGroup selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserFamilyGroup record, @Param("example") TUserFamilyGroupExample example);

    int updateByExample(@Param("record") TUserFamilyGroup record, @Param("example") TUserFamilyGroupExample example);

    int updateByPrimaryKeySelective(TUserFamilyGroup record);

    int updateByPrimaryKey(TUserFamilyGroup record);

    /**
     * Returns a List, so no match yields an empty list rather than null.
     */
    List<FamilyGroupUserListResAO> getFamilyGroupUserListByFamilyGroupKid(String familyGroupKid);

    /**
     * Single result: null when no row matches, TooManyResultsException when several do.
     */
    TFamilyGroup getFamilyGroupByUserKid(String userKid);
}
