package com.fenlenex.member.miniprogram.vo.websocket;

import com.fenlenex.framework.domain.MiniProgramBaseRes;

/**
 * 支付状态. Carries only the status that MiniProgramBaseRes defines.
 */
public class PayStatusRes extends MiniProgramBaseRes {
}
