/*
 * Adds nothing to MiniProgramBaseRes, so it carries only the fields that base type defines.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.MiniProgramBaseRes;

public class PayStatusResAO extends MiniProgramBaseRes {
}
