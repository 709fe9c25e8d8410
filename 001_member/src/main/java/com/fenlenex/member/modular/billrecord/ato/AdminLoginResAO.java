/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these login
 * result fields at compile time.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AdminLoginResAO {
    private String merchantName;
    private Long usSign;
    private String kid;
    private String phone;
    private BigDecimal totalPrepaid;
    private BigDecimal totalConsumber;
    private String token;
}
