/*
 * Declares create, delete and single lookup for TFamilyGroup records; delete and lookup are keyed
 * by kid.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TFamilyGroup;

public interface DFamilyGroupService {
    boolean insert(TFamilyGroup tFamilyGroup);

    boolean delFamilyGroup(String kid);

    TFamilyGroup getFamilyGroupByKid(String kid);
}
