package com.fenlenex.member.modular.weixin.ato;

import lombok.Data;

/**
 * 小程序用户信息解密请求：登陆 code，加密数据 encryptedData 与向量 iv（均为 base64）
 */
@Data
public class GetWeiXinOpenIdReqAO {

    private String code;

    private String data;

    private String iv;
}
