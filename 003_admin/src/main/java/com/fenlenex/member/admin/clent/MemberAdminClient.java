/*
 * Declares a Feign HTTP client for the service registered as server-member-admin, with each method
 * sent as a POST under /memberAdmin/merchant. If a call fails and fallbacks are active,
 * MemberAdminClientHystrix answers instead, so callers must expect null or false.
 */
package com.fenlenex.member.admin.clent;

import com.fenlenex.member.admin.clent.hystrix.MemberAdminClientHystrix;
import com.fenlenex.member.admin.vo.AdminRegisterReq;
import com.fenlenex.member.admin.vo.AdminRegisterRes;
import com.fenlenex.member.admin.vo.Merchant;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "server-member-admin", fallback = MemberAdminClientHystrix.class)
public interface MemberAdminClient {

    /**
     * The mobile goes as a request parameter named mobile, not in the body.
     */
    @PostMapping("/memberAdmin/merchant/getMerchantByMobile")
    public Merchant getMerchantByMobile(@RequestParam("mobile") String mobile);

    /**
     * The request object is serialized to JSON as the POST body.
     */
    @PostMapping("/memberAdmin/merchant/register")
    public AdminRegisterRes register(@RequestBody AdminRegisterReq adminRegisterReq);

    @PostMapping("/memberAdmin/merchant/openRecharge")
    public boolean openRecharge(@RequestBody Merchant merchant);

}
