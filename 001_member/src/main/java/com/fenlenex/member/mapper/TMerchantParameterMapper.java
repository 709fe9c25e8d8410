/*
 * MyBatis mapper for TMerchantParameter rows: callers filter with a TMerchantParameterExample or
 * address one row by Integer id, and the MyBatis proxy runs the mapped statement that has the
 * method's name.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TMerchantParameter;
import com.fenlenex.member.pojo.TMerchantParameterExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TMerchantParameterMapper {
    int countByExample(TMerchantParameterExample example);

    int deleteByExample(TMerchantParameterExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TMerchantParameter record);

    int insertSelective(TMerchantParameter record);

    List<TMerchantParameter> selectByExample(TMerchantParameterExample example);

    TMerchantParameter selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TMerchantParameter record, @Param("example") TMerchantParameterExample example);

    int updateByExample(@Param("record") TMerchantParameter record, @Param("example") TMerchantParameterExample example);

    int updateByPrimaryKeySelective(TMerchantParameter record);

    int updateByPrimaryKey(TMerchantParameter record);
}
