/*
 * MyBatis mapper for TSetMeal rows, with example- and id-based CRUD. It adds
 * restByExampleSelective, which takes the same record and example pair as
 * updateByExampleSelective, and a list-based batchUpdateMealOrderByIds.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TSetMeal;
import com.fenlenex.member.pojo.TSetMealExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TSetMealMapper {
    int countByExample(TSetMealExample example);

    int deleteByExample(TSetMealExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TSetMeal record);

    int insertSelective(TSetMeal record);

    List<TSetMeal> selectByExample(TSetMealExample example);

    TSetMeal selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TSetMeal record, @Param("example") TSetMealExample example);

    int updateByExample(@Param("record") TSetMeal record, @Param("example") TSetMealExample example);

    int updateByPrimaryKeySelective(TSetMeal record);

    int updateByPrimaryKey(TSetMeal record);

    int restByExampleSelective(@Param("record") TSetMeal record, @Param("example") TSetMealExample example);

    /**
     * The unannotated List reaches the mapped statement as list (or collection); the int is the
     * row count MyBatis reports for the statement.
     */
    int batchUpdateMealOrderByIds(List<TSetMeal> setMeals);
}
