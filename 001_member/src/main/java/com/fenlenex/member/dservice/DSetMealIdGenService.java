/*
 * Declares access to named TSetMealIdGen records: lookup by name, insert, and an increment of the
 * stored value.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TSetMealIdGen;

public interface DSetMealIdGenService {
    TSetMealIdGen getByName(String name);

    boolean insert(TSetMealIdGen tSetMealIdGen);

    boolean incrementValue(TSetMealIdGen tSetMealIdGen);
}
