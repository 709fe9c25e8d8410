/*
 * Lombok data class pairing a login type with a unique string, whose generated equals and hashCode
 * cover both fields.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.member.em.user.JKYLoginTypeEnum;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UniqueLoginInfo {
    private JKYLoginTypeEnum loginType;
    private String unique;
}
