/*
 * Mobile and card number to register or bind, with a binding cap.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 实体卡注册或绑定请求参数
 */
@Data
public class RegisterOrBindingReqAO {

    private String mobile;
    /** 实体卡号 */
    private String card;
    /** 最大绑定数量 */
    private int maxBind;
}
