package com.fenlenex.member.pojo;

/**
 * Named only in TMerchantSettingLogMapper's signatures: no statement on t_merchant_setting_log that is called takes criteria.
 */
public class TMerchantSettingLogExample {
}
