/*
 * Declares the persistence operations for merchant consumption record rows, either by Integer
 * primary key or by an example object that holds the where criteria. Writes return the number of
 * affected rows as an int; the example-based updates pass the new values as record and the row
 * filter as example, named through @Param.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TConsumerRecordMerchant;
import com.fenlenex.member.pojo.TConsumerRecordMerchantExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TConsumerRecordMerchantMapper {
    int countByExample(TConsumerRecordMerchantExample example);

    int deleteByExample(TConsumerRecordMerchantExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TConsumerRecordMerchant record);

    int insertSelective(TConsumerRecordMerchant record);

    List<TConsumerRecordMerchant> selectByExample(TConsumerRecordMerchantExample example);

    TConsumerRecordMerchant selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TConsumerRecordMerchant record, @Param("example") TConsumerRecordMerchantExample example);

    int updateByExample(@Param("record") TConsumerRecordMerchant record, @Param("example") TConsumerRecordMerchantExample example);

    int updateByPrimaryKeySelective(TConsumerRecordMerchant record);

    int updateByPrimaryKey(TConsumerRecordMerchant record);
}
