// Stand-in for the maker's framework library: the pay types of an order.
// The constant order keeps the numbers clients send (1 = Alipay, 2 = WeChat, 3 = cash) equal to the ordinals,
// which Jackson and fastjson accept for enums; names stay the JSON form.
package com.fenlenex.framework.orderem;

public enum OrderPayTypeEnum {
    JK_PAY, ALI_PAY, WECHAT_PAY, CASH_PAY, ORTHER_PAY
}
