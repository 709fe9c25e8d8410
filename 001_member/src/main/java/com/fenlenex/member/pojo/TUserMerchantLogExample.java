package com.fenlenex.member.pojo;

/**
 * Named only in TUserMerchantLogMapper's signatures: no statement on t_user_merchant_log that is called takes criteria.
 */
public class TUserMerchantLogExample {
}
