/*
 * Declares operations on card id generator rows, whose primary key is a Long rather than the
 * Integer used by the sibling mappers. Beside the usual example and key methods, updateCardIdById
 * is a custom statement taking a whole record, and like the others it returns an int count of
 * affected rows.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TCardIdGen;
import com.fenlenex.member.pojo.TCardIdGenExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TCardIdGenMapper {
    int countByExample(TCardIdGenExample example);

    int deleteByExample(TCardIdGenExample example);

    int deleteByPrimaryKey(Long id);

    int insert(TCardIdGen record);

    int insertSelective(TCardIdGen record);

    List<TCardIdGen> selectByExample(TCardIdGenExample example);

    TCardIdGen selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") TCardIdGen record, @Param("example") TCardIdGenExample example);

    int updateByExample(@Param("record") TCardIdGen record, @Param("example") TCardIdGenExample example);

    int updateByPrimaryKeySelective(TCardIdGen record);

    int updateByPrimaryKey(TCardIdGen record);

	int updateCardIdById(TCardIdGen cardIdGen);
}
