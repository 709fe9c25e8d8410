/*
 * Declares the entity card table operations: count, delete, insert, select and update, by Integer
 * primary key or by an example object of criteria. Writes return an int count of affected rows,
 * and the example-based updates bind record and example by name.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TEntityCard;
import com.fenlenex.member.pojo.TEntityCardExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TEntityCardMapper {
    int countByExample(TEntityCardExample example);

    int deleteByExample(TEntityCardExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TEntityCard record);

    int insertSelective(TEntityCard record);

    List<TEntityCard> selectByExample(TEntityCardExample example);

    TEntityCard selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TEntityCard record, @Param("example") TEntityCardExample example);

    int updateByExample(@Param("record") TEntityCard record, @Param("example") TEntityCardExample example);

    int updateByPrimaryKeySelective(TEntityCard record);

    int updateByPrimaryKey(TEntityCard record);
}
