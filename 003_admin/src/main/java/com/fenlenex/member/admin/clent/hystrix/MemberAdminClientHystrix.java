/*
 * Supplies fallback answers for MemberAdminClient when the remote member-admin call fails. Lookup
 * and registration log their input at error level and return null, so callers must check for null.
 */
package com.fenlenex.member.admin.clent.hystrix;

import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.admin.clent.MemberAdminClient;
import com.fenlenex.member.admin.vo.AdminRegisterReq;
import com.fenlenex.member.admin.vo.AdminRegisterRes;
import com.fenlenex.member.admin.vo.Merchant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MemberAdminClientHystrix implements MemberAdminClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(MemberAdminClientHystrix.class);

    @Override
    public Merchant getMerchantByMobile(String mobile) {
        LOGGER.error("server-member-admin >>>>>> getMerchantByMobile " + mobile);
        return null;
    }

    @Override
    public AdminRegisterRes register(AdminRegisterReq adminRegisterReq) {
        // The request is logged as JSON so the failed registration's content can be seen.
        LOGGER.error("server-member-admin >>>>>> register " + JSONUtils.objectToJson(adminRegisterReq));
        return null;
    }

    @Override
    public boolean openRecharge(Merchant merchant) {
        // False reports that recharge was not opened, and unlike the other methods nothing is
        // logged.
        return false;
    }
}
