/*
 * Declares the family group table operations, each reached either by Integer primary key or by an
 * example object that carries the criteria. Selective insert and update forms sit beside the full
 * ones, and every write returns an int count of affected rows.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TFamilyGroup;
import com.fenlenex.member.pojo.TFamilyGroupExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TFamilyGroupMapper {
    int countByExample(TFamilyGroupExample example);

    int deleteByExample(TFamilyGroupExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TFamilyGroup record);

    int insertSelective(TFamilyGroup record);

    List<TFamilyGroup> selectByExample(TFamilyGroupExample example);

    TFamilyGroup selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TFamilyGroup record, @Param("example") TFamilyGroupExample example);

    int updateByExample(@Param("record") TFamilyGroup record, @Param("example") TFamilyGroupExample example);

    int updateByPrimaryKeySelective(TFamilyGroup record);

    int updateByPrimaryKey(TFamilyGroup record);
}
