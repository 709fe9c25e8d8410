/*
 * Input to entity card registration, whose idCode is stored as the card's secret key; Lombok
 * generates the accessors, equals/hashCode and both constructors.
 */
package com.fenlenex.member.modular.sys.ato;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterEntityCardReqAO {

    private String uuid;

    private String cardId;

    private String idCode;

    private Long consumeCount;
}
