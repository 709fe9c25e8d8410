package com.fenlenex.member.pojo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A row of t_user_log with its large text columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TUserLogWithBLOBs extends TUserLog {

    private String beforeJson;
    private String nowJson;
}
