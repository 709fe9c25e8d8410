package com.fenlenex.member.pojo;

/**
 * Named only in TConsumerRecordCardMapper's signatures: the mapper is never called.
 */
public class TConsumerRecordCardExample {
}
