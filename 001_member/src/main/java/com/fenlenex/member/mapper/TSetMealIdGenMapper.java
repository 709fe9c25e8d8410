/*
 * MyBatis mapper for TSetMealIdGen rows, keyed by Long rather than the Integer keys of the other
 * mappers here, with incrementValue added to the example- and key-based CRUD.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TSetMealIdGen;
import com.fenlenex.member.pojo.TSetMealIdGenExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TSetMealIdGenMapper {
    int countByExample(TSetMealIdGenExample example);

    int deleteByExample(TSetMealIdGenExample example);

    int deleteByPrimaryKey(Long id);

    int insert(TSetMealIdGen record);

    int insertSelective(TSetMealIdGen record);

    List<TSetMealIdGen> selectByExample(TSetMealIdGenExample example);

    TSetMealIdGen selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") TSetMealIdGen record, @Param("example") TSetMealIdGenExample example);

    int updateByExample(@Param("record") TSetMealIdGen record, @Param("example") TSetMealIdGenExample example);

    int updateByPrimaryKeySelective(TSetMealIdGen record);

    int updateByPrimaryKey(TSetMealIdGen record);

    int incrementValue(TSetMealIdGen record);
}
