/*
 * Fallback for CommonClient that logs nothing and returns null, so callers must null-check the
 * member user before using it.
 */
package com.fenlenex.member.miniprogram.client.hystrix;

import com.fenlenex.member.miniprogram.client.CommonClient;
import com.fenlenex.member.miniprogram.vo.MemberUser;
import com.fenlenex.member.miniprogram.vo.MemberUserReq;

import org.springframework.stereotype.Service;

@Service
public class CommonClientHystrix implements CommonClient {
    @Override
    public MemberUser getMemberUserByAccount(MemberUserReq userReq) {
        return null;
    }
}
