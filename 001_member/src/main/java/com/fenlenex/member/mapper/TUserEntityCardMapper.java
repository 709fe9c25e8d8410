/*
 * MyBatis mapper for TUserEntityCard rows with example- and id-based CRUD, plus getUserByCard,
 * which returns a TUser rather than a card row.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserEntityCard;
import com.fenlenex.member.pojo.TUserEntityCardExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserEntityCardMapper {
    int countByExample(TUserEntityCardExample example);

    int deleteByExample(TUserEntityCardExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserEntityCard record);

    int insertSelective(TUserEntityCard record);

    List<TUserEntityCard> selectByExample(TUserEntityCardExample example);

    TUserEntityCard selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserEntityCard record, @Param("example") TUserEntityCardExample example);

    int updateByExample(@Param("record") TUserEntityCard record, @Param("example") TUserEntityCardExample example);

    int updateByPrimaryKeySelective(TUserEntityCard record);

    int updateByPrimaryKey(TUserEntityCard record);

    TUser getUserByCard(String card);
}
