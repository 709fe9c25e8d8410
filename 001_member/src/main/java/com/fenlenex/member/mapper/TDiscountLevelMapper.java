/*
 * Declares the discount level table operations, by Integer primary key or example criteria, plus
 * two list-based statements that insert or update many levels in one call. Each write returns an
 * int count of affected rows, so a caller can compare it with the size of the list it passed.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TDiscountLevel;
import com.fenlenex.member.pojo.TDiscountLevelExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TDiscountLevelMapper {
    int countByExample(TDiscountLevelExample example);

    int deleteByExample(TDiscountLevelExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TDiscountLevel record);

    int insertSelective(TDiscountLevel record);

    List<TDiscountLevel> selectByExample(TDiscountLevelExample example);

    TDiscountLevel selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TDiscountLevel record, @Param("example") TDiscountLevelExample example);

    int updateByExample(@Param("record") TDiscountLevel record, @Param("example") TDiscountLevelExample example);

    int updateByPrimaryKeySelective(TDiscountLevel record);

    int updateByPrimaryKey(TDiscountLevel record);
    
    int batchInsert(List<TDiscountLevel> discountLevelList);

	int batchUpdate(List<TDiscountLevel> discountLevelList);
}
