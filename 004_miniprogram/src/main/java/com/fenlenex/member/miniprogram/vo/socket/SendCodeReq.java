/*
 * Send-code request that adds no fields to the base request.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;

public class SendCodeReq extends JKYBaseReq {

}
