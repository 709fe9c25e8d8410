/*
 * Shared constants for the member module, grouped by prefix: int status codes, Character codes for
 * login type, trade mode, entity card registration and cloud pay results, four-character command
 * number strings, int pay types and wait types, a prefix for pay password error counting, and
 * string flags for cloud pay on or off. Nothing here runs; each value only means something where
 * other code compares against it. Codes are unique only within their own group: 'A', 'B' and 'C'
 * each appear in several groups. The status ints mostly climb from 0, with ENTITY_CARD_UNBIND at
 * -1 and PHONE and LOGOUT at 65534 and 65533. PAY_PWD_ERROR_COUNT_PREFIX ends in an underscore, so
 * appending 42 yields PAY_PWD_ERROR_COUNT_42.
 */
package com.fenlenex.member.content;

/**
 * As interface fields these are implicitly public, static and final, so an implementing class can
 * use the names unqualified while others write MemberContent.STATUS_OK. The Character constants
 * are boxed objects, so compare them with equals or unbox to char rather than using == on two
 * Character values, which compares references.
 */
public interface MemberContent {


    /**
     * 等待执行类型
     */
    public static final int STATUS_WAIT = 0;

    /**
     * 执行成功类型
     */
    public static final int STATUS_OK = 1;

    /**
     * 请求错误
     */
    public static final int STATUS_ERROR = 2;

    /**
     * 支付码正在使用中
     */
    public static final int STATUS_E_BEING_PAID = 3;

    /**
     * 当前支付码不存在
     */
    public static final int STATUS_E_PAY_CODE_NON_EXISTS = 4;
    /**
     * 当前支付码已经失效
     */
    public static final int STATUS_E_PAY_CODE_INVALID = 5;
    /**
     * 实体卡不存在
     */
    public static final int STATUS_E_NON_ENTITY_CARD = 6;
    /**
     * 实体卡已绑定用户
     */
    public static final int STATUS_E_ENTITY_CARD_BUNDLED = 7;
    /**
     * 实体卡没有绑定
     */
    public static final int STATUS_E_ENTITY_CARD_UNBIND = -1;
    /**
     * 用户不存在
     */
    public static final int STATUS_E_NON_USER = 8;
    /**
     * 登陆方式不支持
     */
    public static final int STATUS_E_NON_LOGIN_TYPE = 9;
    /**
     * 该账号被锁定
     */
    public static final int STATUS_E_UNLOCKED = 10;
    /**
     * 终端不存在
     */
    public static final int STATUS_E_NON_MAC = 11;
    /**
     * 用户占用中
     */
    public static final int STATUS_E_OCCUPY = 12;
    /**
     * 支付密码不正确
     */
    public static final int STATUS_E_PAY_PWD = 13;
    /**
     * 现金支付
     */
    public static final int STATUS_E_PAY_CASH = 14;
    /**
     * 余额不足
     */
    public static final int STATUS_E_MONEY_NOT_ENOUGH = 15;
    /**
     * 发送短信验证码过于频繁
     */
    public static final int STATUS_E_SEND_MESSAGE_CODE = 16;
    /**
     * 非法支付方式
     */
    public static final int STATUS_E_NON_PAY_TYPE = 17;
    /**
     * 取消支付
     */
    public static final int STATUS_E_CANCEL_PAY = 18;
    /**
     * 交易环境不存在
     */
    public static final int STATUS_E_TRADE_ENV = 19;
    /**
     * 操作超时
     */
    public static final int STATUS_E_TIMEOUT = 20;
    /**
     * 发送短信为空
     */
    public static final int STATUS_E_SEND_MESSAGE_CODE_EMPTY = 21;
    /**
     * 正在购买套餐
     */
    public static final int STATUS_TRANDING = 21;
    /**
     * 手机卡
     */
    public static final int STATUS_PHONE = 65534;

    /**
     * 退出登录
     */
    public static final int STATUS_LOGOUT = 65533;


    /**
     * 支付码登录
     */
    public static final Character TYPE_PAY_CODE_LOGIN = 'A';

    /**
     * 实体卡登陆
     */
    public static final Character TYPE_ENTITY_CARD_LOGIN = 'B';

    /**
     * 移动支付登陆
     */
    public static final Character TYPE_MOBILE_LOGIN = 'C';

    /**
     * 刷卡
     */
    public static final Character TRADE_CARD = 'C';

    /**
     * 刷币
     */
    public static final Character TRADE_CURRENCY = 'D';

    /**
     * 混合交易
     */
    public static final Character TRADE_BLEND = 'B';

    /**
     * 刷卡和刷币都支持
     */
    public static final Character TRADE_ALL = 'A';

    /**
     * Kept as one constant so every user of this prefix shares exactly the same text; changing it
     * changes every string built from it.
     */
    public static final String MESSAGE_CODE_PREFIX = "SOCKET001";


    /**
     * 支付宝
     */
    public static final int PAY_TYPE_ALIPAY = 1;

    /**
     * 微信
     */
    public static final int PAY_TYPE_WEPAY = 2;

    /**
     * 币种
     */
    public static final int PAY_TYPE_CURRENCY = 3;

    /**
     * 第一次注册
     */
    public static final Character ENTITY_CARD_REGISTER_1_SUCCESS = 'A';
    /**
     * 注册成功
     */
    public static final Character ENTITY_CARD_REGISTER_SUCCESS = 'B';
    /**
     * 非绑定卡号
     */
    public static final Character ENTITY_CARD_REGISTER_NON_CARD_ID = 'C';

    /**
     * 实体卡UUID不一致
     */
    public static final Character ENTITY_CARD_REGISTER_DIFF_UUID = 'D';

    /**
     * 云支付第一次注册时
     */
    public static final Character JIKA_CLOUD_REGISTER_SUCCESS = 'A';

    /**
     * 云支付绑定成功时
     */
    public static final Character JIKA_CLOUD_BIND_SUCCESS = 'B';

    /**
     * 云支付系统错误
     */
    public static final Character JIKA_CLOUD_ERROR = 'X';

    /** 发送短信 */
    public final static String CMD_NUMBER_SEND_CODE = "0800";
    /** NFC注册绑定实体卡 */
    public final static String CMD_NUMBER_REGISTER_OR_BINDING = "0900";
    /** 登录 */
    public final static String CMD_NUMBER_LOGIN = "0A00";
    /** 刷卡支付 */
    public final static String CMD_NUMBER_PAY = "0B00";
    /** 云支付支付 */
    public final static String CMD_NUMBER_PAY_WITH_CLOUD_PAY = "0C00";
    /** 获取套餐信息 */
    public final static String CMD_NUMBER_GET_SET_MEALS = "0F00";
    /** 刷币充值 */
    public final static String CMD_NUMBER_RECHARGE = "0D00";
    /** 云支付充值 */
    public final static String CMD_NUMBER_RECHARGE_WITH_CLOUD_PAY = "0E00";
    /** 退出登陆 */
    public final static String CMD_NUMBER_LOGOUT = "1000";
    /** 服务器注册实体卡 */
    public final static String CMD_NUMBER_REGISTER_ENTITY_CARD = "1100";

    /**
     * 云支付-表示需要将支付密码输入的输入界面
     */
    public final static int WAIT_TYPE_PAY_PWD = 1;
    /**
     * 云支付表示选择支付方式
     */
    public final static int WAIT_TYPE_SELECT_CARD = 2;


    /**
     * 支付时，支付密码错误次数的标识
     */
    public static final String PAY_PWD_ERROR_COUNT_PREFIX = "PAY_PWD_ERROR_COUNT_";

    /**
     * 云支付关闭
     */
    public final static String CLOUDPAY_CLOSE = "0";
    /**
     * 云支付开启
     */
    public final static String CLOUDPAY_OPEN = "1";

}
