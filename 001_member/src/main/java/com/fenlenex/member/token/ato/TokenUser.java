/*
 * Lombok @Data holder for the two identity values resolved from a token.
 */
package com.fenlenex.member.token.ato;

import lombok.Data;

@Data
public class TokenUser {

    private String userId;
    
    private String usSign;
    
}
