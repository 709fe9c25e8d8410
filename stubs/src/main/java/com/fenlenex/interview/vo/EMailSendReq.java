// Stand-in for the maker's message-sending service: an e-mail request (template and its parameters).
package com.fenlenex.interview.vo;

import lombok.Data;

import java.util.List;

@Data
public class EMailSendReq {

    private String accounts;

    private String lang;

    private String mould;

    private List<String> bodys;
}
