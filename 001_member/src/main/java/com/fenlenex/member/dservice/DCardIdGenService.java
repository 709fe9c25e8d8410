/*
 * Declares storage for named TCardIdGen records: lookup by name, insert, and an update of the card
 * id keyed by record id.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TCardIdGen;

public interface DCardIdGenService {
    TCardIdGen getByName(String name);

    boolean insert(TCardIdGen tCardIdGen);

    boolean updateCardIdById(TCardIdGen tCardIdGen);
}
