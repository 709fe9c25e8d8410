// Stand-in for the maker's framework library: the member service's message texts.
package com.fenlenex.framework.em;

public enum ServerLangEnum {
    Member_1013("商户不存在"),
    Member_1014("密码错误"),
    Member_1015("上级商户不存在"),
    Member_1016("默认折扣等级不存在"),
    Member_1017("累计类型错误"),
    Member_1018("特价类型长度不能超过1位"),
    Member_1019("折扣必须为数字"),
    Member_101A("套餐名称已存在"),
    Member_101B("金额必须大于0"),
    Member_101C("积分功能未开启"),
    Member_101D("充值或赠送金额不能为空"),
    Member_101E("金额兑换套餐的金额必须大于0"),
    Member_1020("套餐数量超过上限"),
    Member_1021("实体卡不存在"),
    Member_1022("实体卡号重复"),
    Member_1023("商户版本不符"),
    Member_1029("被邀请用户不存在"),
    Member_102A("被邀请用户已加入家庭组"),
    Member_102E("请输入支付密码"),
    Member_102F("支付密码登录"),
    Member_1030("支付密码错误"),
    Member_1032("已选择卡"),
    Member_1033("登录成功"),
    Member_1034("付款码不存在或已失效"),
    Member_1035("付款码未锁定"),
    Member_1036("付款码不存在"),
    Member_1037("支付已取消"),
    Member_1038("付款码已解锁"),
    Member_1039("设备不符"),
    Member_103A("卡被多个付款码占用"),
    Member_103B("支付校验"),
    Member_103C("付款码未就绪"),
    Member_103D("余额不足"),
    Member_103E("不允许现场交易"),
    Member_103F("不允许混合消费"),
    Member_1040("交易已取消"),
    Member_1041("正在支付中"),
    Member_1042("正在充值中"),
    Member_1043("手机号已被其他用户使用"),
    Member_1045("用户套餐不存在"),
    Member_1046("余额不为0，不能删除"),
    Member_1047("手机号与用户不符"),
    Member_1048("手机号已绑定其他账号"),
    Member_1049("卡不存在"),
    Member_104A("该卡未开启积分"),
    Member_104B("付款码不存在"),
    Member_104C("商户设置为空"),
    Member_104D("设置编码不存在"),
    Member_104E("实体卡用户不存在"),
    Member_104F("日期格式错误"),
    Member_1050("月份或起止日期不能为空"),
    Member_1054("实体卡不存在"),
    Member_1055("用户不存在"),
    Member_1056("手机号未注册"),
    Member_2044("注册中心注册失败");

    private final String msg;

    ServerLangEnum(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
