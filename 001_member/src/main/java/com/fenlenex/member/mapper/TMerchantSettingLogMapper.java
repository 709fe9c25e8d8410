/*
 * MyBatis mapper for merchant setting log rows in two shapes, TMerchantSettingLog and
 * TMerchantSettingLogWithBLOBs. Inserts and the primary-key read use the WithBLOBs type. Select,
 * update-by-example and update-by-key each come in a plain and a WithBLOBs variant, so the caller
 * picks the variant whose type holds the fields it must read or write.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TMerchantSettingLog;
import com.fenlenex.member.pojo.TMerchantSettingLogExample;
import com.fenlenex.member.pojo.TMerchantSettingLogWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TMerchantSettingLogMapper {
    int countByExample(TMerchantSettingLogExample example);

    int deleteByExample(TMerchantSettingLogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TMerchantSettingLogWithBLOBs record);

    int insertSelective(TMerchantSettingLogWithBLOBs record);

    List<TMerchantSettingLogWithBLOBs> selectByExampleWithBLOBs(TMerchantSettingLogExample example);

    /**
     * Returns the plain TMerchantSettingLog type, so use selectByExampleWithBLOBs when the
     * WithBLOBs fields are needed.
     */
    List<TMerchantSettingLog> selectByExample(TMerchantSettingLogExample example);

    TMerchantSettingLogWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TMerchantSettingLogWithBLOBs record, @Param("example") TMerchantSettingLogExample example);

    int updateByExampleWithBLOBs(@Param("record") TMerchantSettingLogWithBLOBs record, @Param("example") TMerchantSettingLogExample example);

    int updateByExample(@Param("record") TMerchantSettingLog record, @Param("example") TMerchantSettingLogExample example);

    int updateByPrimaryKeySelective(TMerchantSettingLogWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(TMerchantSettingLogWithBLOBs record);

    int updateByPrimaryKey(TMerchantSettingLog record);
}
