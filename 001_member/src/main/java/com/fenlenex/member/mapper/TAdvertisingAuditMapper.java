/*
 * Declares the database operations for advertising audit rows: count, delete, insert, select and
 * update, each either by Integer primary key or by an example object carrying the where criteria.
 * Write methods return an int count of affected rows, and the @Param names let the mapped SQL
 * refer to the record and example arguments of the example-based updates.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TAdvertisingAudit;
import com.fenlenex.member.pojo.TAdvertisingAuditExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TAdvertisingAuditMapper {
    int countByExample(TAdvertisingAuditExample example);

    int deleteByExample(TAdvertisingAuditExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TAdvertisingAudit record);

    int insertSelective(TAdvertisingAudit record);

    List<TAdvertisingAudit> selectByExample(TAdvertisingAuditExample example);

    TAdvertisingAudit selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TAdvertisingAudit record, @Param("example") TAdvertisingAuditExample example);

    int updateByExample(@Param("record") TAdvertisingAudit record, @Param("example") TAdvertisingAuditExample example);

    int updateByPrimaryKeySelective(TAdvertisingAudit record);

    int updateByPrimaryKey(TAdvertisingAudit record);
}
