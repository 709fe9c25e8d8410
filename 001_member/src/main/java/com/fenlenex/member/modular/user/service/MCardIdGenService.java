/*
 * Supplies card numbers one at a time as Long values.
 */
package com.fenlenex.member.modular.user.service;

/**
 * <p>获取卡号服务</p>
 *
 */
public interface MCardIdGenService {
	Long nextCardId();
}
