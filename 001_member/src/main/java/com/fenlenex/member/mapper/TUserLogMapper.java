/*
 * MyBatis mapper for user log rows, split into TUserLog and TUserLogWithBLOBs. Inserts,
 * selectByPrimaryKey and the selective updates use the WithBLOBs type, while plain
 * selectByExample, updateByExample and updateByPrimaryKey use TUserLog.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TUserLog;
import com.fenlenex.member.pojo.TUserLogExample;
import com.fenlenex.member.pojo.TUserLogWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TUserLogMapper {
    int countByExample(TUserLogExample example);

    int deleteByExample(TUserLogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TUserLogWithBLOBs record);

    int insertSelective(TUserLogWithBLOBs record);

    /**
     * WithBLOBs counterpart of selectByExample below; both take the same TUserLogExample, so the
     * same criteria can feed either, and they differ in the type they return.
     */
    List<TUserLogWithBLOBs> selectByExampleWithBLOBs(TUserLogExample example);

    List<TUserLog> selectByExample(TUserLogExample example);

    TUserLogWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TUserLogWithBLOBs record, @Param("example") TUserLogExample example);

    int updateByExampleWithBLOBs(@Param("record") TUserLogWithBLOBs record, @Param("example") TUserLogExample example);

    int updateByExample(@Param("record") TUserLog record, @Param("example") TUserLogExample example);

    int updateByPrimaryKeySelective(TUserLogWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(TUserLogWithBLOBs record);

    int updateByPrimaryKey(TUserLog record);
}
