package com.fenlenex.member.pojo;

/**
 * Named only in TConsumerRecordUserMapper's signatures: the mapper is never called.
 */
public class TConsumerRecordUserExample {
}
