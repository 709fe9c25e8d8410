/*
 * Holds a request and a response as plain Objects, so any payload type fits.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户商户操作日志的明细：请求与响应
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OptionData {

    private Object request;

    private Object response;
}
