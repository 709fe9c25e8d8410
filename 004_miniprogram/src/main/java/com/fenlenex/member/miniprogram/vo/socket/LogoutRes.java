/*
 * Logout reply that adds nothing to the base response fields.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseRes;

public class LogoutRes extends JKYBaseRes {

}
