/*
 * MyBatis mapper for TUser rows with example- and id-based CRUD, plus listByMerchantKid, which
 * returns UserSetMealListAO rows for one merchant.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.modular.user.ato.UserSetMealListAO;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserMapper {
    int countByExample(TUserExample example);

    int deleteByExample(TUserExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUser record);

    int insertSelective(TUser record);

    List<TUser> selectByExample(TUserExample example);

    TUser selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUser record, @Param("example") TUserExample example);

    int updateByExample(@Param("record") TUser record, @Param("example") TUserExample example);

    int updateByPrimaryKeySelective(TUser record);

    int updateByPrimaryKey(TUser record);

    List<UserSetMealListAO> listByMerchantKid(@Param("merchantKid") String merchantKid,@Param("search") String search);
}
