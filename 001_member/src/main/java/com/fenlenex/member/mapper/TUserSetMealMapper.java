/*
 * MyBatis mapper for TUserSetMeal rows, with example- and id-based CRUD and
 * restByExampleSelective, a counterpart of the selective example update. It also has card lookups
 * by family group or user that return SelectCardResAO, three further update methods, and a view
 * lookup over a list of user kids.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.modular.user.ato.SelectCardResAO;
import com.fenlenex.member.modular.user.ato.UserSetMealViewReqAO;
import com.fenlenex.member.pojo.TUserSetMeal;
import com.fenlenex.member.pojo.TUserSetMealExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserSetMealMapper {
    int countByExample(TUserSetMealExample example);

    int deleteByExample(TUserSetMealExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserSetMeal record);

    int insertSelective(TUserSetMeal record);

    List<TUserSetMeal> selectByExample(TUserSetMealExample example);

    TUserSetMeal selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserSetMeal record, @Param("example") TUserSetMealExample example);

    int updateByExample(@Param("record") TUserSetMeal record, @Param("example") TUserSetMealExample example);

    int updateByPrimaryKeySelective(TUserSetMeal record);

    int updateByPrimaryKey(TUserSetMeal record);

    int restByExampleSelective(@Param("record") TUserSetMeal record, @Param("example") TUserSetMealExample example);


    /**
     * 查询 返回关联 编号 卡号 用户名称 信息
     * @param familyGroupKid
     * @return
     */
    List<SelectCardResAO> queryFamilyGroupCards(String familyGroupKid);

    /**
     *  返回关联 编号 卡号 用户名称 信息
     * @param userKid
     * @return
     */
    List<SelectCardResAO> queryMyCard(String userKid);

    /**
     * 用户增加积分
     * @param userSetMeal
     * @return
     */
    int increaseIntegral(@Param("userSetMeal") TUserSetMeal userSetMeal);


    boolean updateIntegralByExampleSelective(TUserSetMeal record, TUserSetMealExample example);

    /**
     * The unannotated List reaches the statement as list (or collection); a List result means no
     * matches give an empty list.
     */
    List<UserSetMealViewReqAO> getByUserKidListWithMerchanDName(List<String> userKids);

    int updateUserSetMealByKidWithIntegral(@Param("userSetMeal") TUserSetMeal userSetMeal);
}
