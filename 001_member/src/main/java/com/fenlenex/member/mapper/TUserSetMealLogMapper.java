/*
 * MyBatis mapper for TUserSetMealLog rows: callers filter with a TUserSetMealLogExample or name
 * one row by Integer id.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TUserSetMealLog;
import com.fenlenex.member.pojo.TUserSetMealLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserSetMealLogMapper {
    int countByExample(TUserSetMealLogExample example);

    int deleteByExample(TUserSetMealLogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserSetMealLog record);

    int insertSelective(TUserSetMealLog record);

    List<TUserSetMealLog> selectByExample(TUserSetMealLogExample example);

    TUserSetMealLog selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserSetMealLog record, @Param("example") TUserSetMealLogExample example);

    int updateByExample(@Param("record") TUserSetMealLog record, @Param("example") TUserSetMealLogExample example);

    int updateByPrimaryKeySelective(TUserSetMealLog record);

    int updateByPrimaryKey(TUserSetMealLog record);
}
