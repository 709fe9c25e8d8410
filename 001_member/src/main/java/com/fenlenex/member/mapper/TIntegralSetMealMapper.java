/*
 * Declares the integral set meal table operations by Integer primary key or example criteria, plus
 * custom statements. One is a second example-based selective update named for leaving out the meal
 * lose time, a consume statement that takes one record, and a batch that updates meal order for a
 * list of records. Each write returns an int count of affected rows.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TIntegralSetMeal;
import com.fenlenex.member.pojo.TIntegralSetMealExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TIntegralSetMealMapper {
    int countByExample(TIntegralSetMealExample example);

    int deleteByExample(TIntegralSetMealExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TIntegralSetMeal record);

    int insertSelective(TIntegralSetMeal record);

    List<TIntegralSetMeal> selectByExample(TIntegralSetMealExample example);

    TIntegralSetMeal selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TIntegralSetMeal record, @Param("example") TIntegralSetMealExample example);

    int updateByExampleSelectiveWithoutMealLoseTime(@Param("record") TIntegralSetMeal record, @Param("example") TIntegralSetMealExample example);

    int updateByExample(@Param("record") TIntegralSetMeal record, @Param("example") TIntegralSetMealExample example);

    int updateByPrimaryKeySelective(TIntegralSetMeal record);

    int updateByPrimaryKey(TIntegralSetMeal record);
    
    int consumeSetMeal(TIntegralSetMeal record);
    
    int batchUpdateMealOrderByIds(List<TIntegralSetMeal> mealList);
}
