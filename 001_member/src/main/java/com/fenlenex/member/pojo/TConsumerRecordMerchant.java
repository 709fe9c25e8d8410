package com.fenlenex.member.pojo;

import lombok.Data;

/**
 * Row type of TConsumerRecordMerchantMapper. Bill records are kept in MongoDB (modular/billrecord), and
 * this mapper is never called, so the class holds only the key.
 */
@Data
public class TConsumerRecordMerchant {

    private Integer id;
}
