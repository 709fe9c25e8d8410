/*
 * Logout input bean; Lombok supplies accessors plus empty and all-fields constructors.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LogoutReqAO {

    //支付码
	private String payCode;
	
	//设备id
	private String deviceMac;
}
