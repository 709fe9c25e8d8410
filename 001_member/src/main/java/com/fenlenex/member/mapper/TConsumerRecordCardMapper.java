/*
 * Declares the persistence operations for card consumption record rows, addressed by Integer
 * primary key or by an example object of criteria. Each write returns an int row count; in the two
 * example-based updates, record holds the new values and example chooses the rows, both bound by
 * @Param for the mapped SQL.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TConsumerRecordCard;
import com.fenlenex.member.pojo.TConsumerRecordCardExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TConsumerRecordCardMapper {
    int countByExample(TConsumerRecordCardExample example);

    int deleteByExample(TConsumerRecordCardExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TConsumerRecordCard record);

    int insertSelective(TConsumerRecordCard record);

    List<TConsumerRecordCard> selectByExample(TConsumerRecordCardExample example);

    TConsumerRecordCard selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TConsumerRecordCard record, @Param("example") TConsumerRecordCardExample example);

    int updateByExample(@Param("record") TConsumerRecordCard record, @Param("example") TConsumerRecordCardExample example);

    int updateByPrimaryKeySelective(TConsumerRecordCard record);

    int updateByPrimaryKey(TConsumerRecordCard record);
}
