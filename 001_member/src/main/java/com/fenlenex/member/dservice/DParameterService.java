/*
 * Declares access to TParameter records looked up by code, with insert and a value-only update.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TParameter;

public interface DParameterService {

    TParameter getParameterByCode(String code);

    boolean insert(TParameter tParameter);

    boolean updateValue(TParameter tParameter);
}
