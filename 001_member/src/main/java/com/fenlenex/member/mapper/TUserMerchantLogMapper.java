/*
 * MyBatis mapper for TUserMerchantLog rows: TUserMerchantLogExample criteria drive count, select,
 * delete and update, and Integer ids address one row.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TUserMerchantLog;
import com.fenlenex.member.pojo.TUserMerchantLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserMerchantLogMapper {
    int countByExample(TUserMerchantLogExample example);

    int deleteByExample(TUserMerchantLogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserMerchantLog record);

    int insertSelective(TUserMerchantLog record);

    List<TUserMerchantLog> selectByExample(TUserMerchantLogExample example);

    TUserMerchantLog selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserMerchantLog record, @Param("example") TUserMerchantLogExample example);

    int updateByExample(@Param("record") TUserMerchantLog record, @Param("example") TUserMerchantLogExample example);

    int updateByPrimaryKeySelective(TUserMerchantLog record);

    int updateByPrimaryKey(TUserMerchantLog record);
}
