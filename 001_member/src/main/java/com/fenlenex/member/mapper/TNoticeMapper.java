/*
 * MyBatis mapper for TNotice rows, offering count, select, insert, update and delete by
 * TNoticeExample criteria or by Integer primary key.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TNotice;
import com.fenlenex.member.pojo.TNoticeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TNoticeMapper {
    int countByExample(TNoticeExample example);

    int deleteByExample(TNoticeExample example);

    int deleteByPrimaryKey(Integer id);

    /**
     * The int result is the row count MyBatis reports for the mapped statement, for example 1 for
     * one written row and 0 if none.
     */
    int insert(TNotice record);

    int insertSelective(TNotice record);

    List<TNotice> selectByExample(TNoticeExample example);

    TNotice selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TNotice record, @Param("example") TNoticeExample example);

    int updateByExample(@Param("record") TNotice record, @Param("example") TNoticeExample example);

    int updateByPrimaryKeySelective(TNotice record);

    int updateByPrimaryKey(TNotice record);
}
