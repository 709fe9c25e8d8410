/*
 * Carries the numeric id of the advertisement to delete.
 */
package com.fenlenex.member.modular.sys.ato;

import lombok.Data;

/**
 * 删除广告请求参数
 */
@Data
public class RemoveAdvertisingReqAO {

    private int id;
}
