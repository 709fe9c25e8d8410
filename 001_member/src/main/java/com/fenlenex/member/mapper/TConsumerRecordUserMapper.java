/*
 * Declares the persistence operations for user consumption record rows, by Integer primary key or
 * by an example object of criteria. Every write returns an int count of affected rows, and the two
 * example-based updates bind the new values and the row filter as record and example.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TConsumerRecordUser;
import com.fenlenex.member.pojo.TConsumerRecordUserExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TConsumerRecordUserMapper {
    int countByExample(TConsumerRecordUserExample example);

    int deleteByExample(TConsumerRecordUserExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TConsumerRecordUser record);

    int insertSelective(TConsumerRecordUser record);

    List<TConsumerRecordUser> selectByExample(TConsumerRecordUserExample example);

    TConsumerRecordUser selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TConsumerRecordUser record, @Param("example") TConsumerRecordUserExample example);

    int updateByExample(@Param("record") TConsumerRecordUser record, @Param("example") TConsumerRecordUserExample example);

    int updateByPrimaryKeySelective(TConsumerRecordUser record);

    int updateByPrimaryKey(TConsumerRecordUser record);
}
