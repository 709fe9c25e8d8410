/*
 * MyBatis mapper for TParameter rows, shaped like the other table mappers here: criteria built in
 * a TParameterExample drive count, select, delete and update, and Integer ids address single rows.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TParameter;
import com.fenlenex.member.pojo.TParameterExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TParameterMapper {
    int countByExample(TParameterExample example);

    int deleteByExample(TParameterExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TParameter record);

    int insertSelective(TParameter record);

    List<TParameter> selectByExample(TParameterExample example);

    /**
     * Single-row lookup: MyBatis returns null when the query yields no row and throws
     * TooManyResultsException if it yields more than one.
     */
    TParameter selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TParameter record, @Param("example") TParameterExample example);

    int updateByExample(@Param("record") TParameter record, @Param("example") TParameterExample example);

    int updateByPrimaryKeySelective(TParameter record);

    int updateByPrimaryKey(TParameter record);
}
