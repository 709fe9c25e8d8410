package com.fenlenex.member.pojo;

/**
 * Named only in TConsumerRecordMerchantMapper's signatures: the mapper is never called.
 */
public class TConsumerRecordMerchantExample {
}
