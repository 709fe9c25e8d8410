/*
 * Declares one Feign call that posts an account request to the member mini-program service and
 * maps the reply to a member user. If the call fails, CommonClientHystrix answers with null.
 */
package com.fenlenex.member.miniprogram.client;

import com.fenlenex.member.miniprogram.client.hystrix.CommonClientHystrix;
import com.fenlenex.member.miniprogram.vo.MemberUser;
import com.fenlenex.member.miniprogram.vo.MemberUserReq;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * contextId keeps this client's bean apart from the other clients that target the same service
 * name.
 */
@FeignClient(value = "server-member-miniprogram", contextId = "commonClient", fallback = CommonClientHystrix.class)
public interface CommonClient {

    String PATH = "/memberMiniprogram/index/";

    /**
     * Resolves to POST /memberMiniprogram/index/getMemberUserByAccount, with the request
     * serialized as the JSON body.
     */
    @PostMapping(PATH + "getMemberUserByAccount")
    MemberUser getMemberUserByAccount(@RequestBody MemberUserReq userReq);
}
