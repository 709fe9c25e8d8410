/*
 * MyBatis mapper for TUserMessage rows, with count, select, insert, update and delete by
 * TUserMessageExample criteria or by Integer id.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TUserMessage;
import com.fenlenex.member.pojo.TUserMessageExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserMessageMapper {
    int countByExample(TUserMessageExample example);

    int deleteByExample(TUserMessageExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserMessage record);

    int insertSelective(TUserMessage record);

    /**
     * Returns a List, so no matching row gives an empty list; the example object is passed whole
     * and the mapped statement reads its criteria as properties.
     */
    List<TUserMessage> selectByExample(TUserMessageExample example);

    TUserMessage selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserMessage record, @Param("example") TUserMessageExample example);

    int updateByExample(@Param("record") TUserMessage record, @Param("example") TUserMessageExample example);

    int updateByPrimaryKeySelective(TUserMessage record);

    int updateByPrimaryKey(TUserMessage record);
}
