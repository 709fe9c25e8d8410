// Stand-in for the maker's mini-program login API: the login code a mini-program got from wx.login.
package com.fenlenex.interviewapi.vo;

import lombok.Data;

@Data
public class WxUserReqVo {

    private String code;
}
