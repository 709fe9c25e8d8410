/*
 * Declares the feedback table operations by Integer primary key or example criteria. In MyBatis
 * Generator's naming, the WithBLOBs forms of select and update also cover the table's large-object
 * columns, which the plain forms leave out, so a caller needing those columns must use them.
 * Writes return an int count of affected rows.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.pojo.TFeedback;
import com.fenlenex.member.pojo.TFeedbackExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TFeedbackMapper {
    int countByExample(TFeedbackExample example);

    int deleteByExample(TFeedbackExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TFeedback record);

    int insertSelective(TFeedback record);

    List<TFeedback> selectByExampleWithBLOBs(TFeedbackExample example);

    List<TFeedback> selectByExample(TFeedbackExample example);

    TFeedback selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TFeedback record, @Param("example") TFeedbackExample example);

    int updateByExampleWithBLOBs(@Param("record") TFeedback record, @Param("example") TFeedbackExample example);

    int updateByExample(@Param("record") TFeedback record, @Param("example") TFeedbackExample example);

    int updateByPrimaryKeySelective(TFeedback record);

    int updateByPrimaryKeyWithBLOBs(TFeedback record);

    int updateByPrimaryKey(TFeedback record);
}
