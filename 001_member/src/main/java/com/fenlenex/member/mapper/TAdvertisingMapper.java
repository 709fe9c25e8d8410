/*
 * Declares the advertising table operations, keyed by an Integer id or filtered by an example
 * object holding the criteria. Selective insert and update forms sit beside the full ones, and
 * each write returns an int count of affected rows for the caller to check.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TAdvertising;
import com.fenlenex.member.pojo.TAdvertisingExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TAdvertisingMapper {
    int countByExample(TAdvertisingExample example);

    int deleteByExample(TAdvertisingExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TAdvertising record);

    int insertSelective(TAdvertising record);

    List<TAdvertising> selectByExample(TAdvertisingExample example);

    TAdvertising selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TAdvertising record, @Param("example") TAdvertisingExample example);

    int updateByExample(@Param("record") TAdvertising record, @Param("example") TAdvertisingExample example);

    int updateByPrimaryKeySelective(TAdvertising record);

    int updateByPrimaryKey(TAdvertising record);
}
