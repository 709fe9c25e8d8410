/*
 * MyBatis mapper for TUserPayCode rows, offering count, select, insert, update and delete by
 * TUserPayCodeExample criteria or by Integer id.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TUserPayCode;
import com.fenlenex.member.pojo.TUserPayCodeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserPayCodeMapper {
    int countByExample(TUserPayCodeExample example);

    int deleteByExample(TUserPayCodeExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserPayCode record);

    int insertSelective(TUserPayCode record);

    List<TUserPayCode> selectByExample(TUserPayCodeExample example);

    /**
     * One row by id: MyBatis returns null when the id matches nothing, so callers need to check
     * the result before using it.
     */
    TUserPayCode selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserPayCode record, @Param("example") TUserPayCodeExample example);

    int updateByExample(@Param("record") TUserPayCode record, @Param("example") TUserPayCodeExample example);

    int updateByPrimaryKeySelective(TUserPayCode record);

    int updateByPrimaryKey(TUserPayCode record);
}
