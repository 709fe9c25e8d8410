package com.fenlenex.member.modular.billrecord.ato;

import com.fenlenex.framework.model.page.PageQuery;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户账单分页查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserRecordReqAO extends PageQuery {

    /** 用户编号 */
    private String userKid;
    /** 月份 yyyyMM */
    private String nowMonth;
    /** 操作类型，逗号分隔 */
    private String types;
    /** 消费方式，逗号分隔 */
    private String consumerTypes;
}
