/*
 * Declares access to a merchant's TMerchantParameter rows: all rows for a merchant kid, one row
 * picked by merchant kid plus a JKYMerchantParameterEnum code, insert, and an update keyed by code
 * and kid.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.em.merchant.JKYMerchantParameterEnum;
import com.fenlenex.member.pojo.TMerchantParameter;

import java.util.List;

public interface DMerchantParameterService {
    List<TMerchantParameter> getMerchantParameterByKid(String merchantKid);

    boolean insert(TMerchantParameter tMerchantParameter);

    boolean updateParameterByCodeAndKid(TMerchantParameter tMerchantParameter);

    TMerchantParameter getMerchantParameterByKidAndCode(String merchantKid, JKYMerchantParameterEnum type);
}
