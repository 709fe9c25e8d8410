/*
 * Declares the merchant table operations by Integer primary key or example criteria, plus custom
 * statements. Two count statements take a merchant record bound as record, a version update takes
 * a whole record, and a page query takes a sub-merchant paging object, also bound as record,
 * returning a list of merchants. Writes and counts return an int.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.modular.merchant.ato.SubMerchantsPageQueryAo;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TMerchantMapper {
    int countByExample(TMerchantExample example);

    int deleteByExample(TMerchantExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TMerchant record);

    int insertSelective(TMerchant record);

    List<TMerchant> selectByExample(TMerchantExample example);

    TMerchant selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TMerchant record, @Param("example") TMerchantExample example);

    int updateByExample(@Param("record") TMerchant record, @Param("example") TMerchantExample example);

    int updateByPrimaryKeySelective(TMerchant record);

    int updateByPrimaryKey(TMerchant record);

    int countPrepaidBalance(@Param("record") TMerchant record);

    int countConsumerBalance(@Param("record") TMerchant record);

    int updateVersion(TMerchant record);
    
    List<TMerchant> getMerchantPage(@Param("record") SubMerchantsPageQueryAo pageQueryAo);
}
