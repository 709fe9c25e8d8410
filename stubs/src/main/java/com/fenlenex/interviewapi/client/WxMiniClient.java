// Stand-in for the maker's mini-program login API client: exchanges a login code for a session.
package com.fenlenex.interviewapi.client;

import com.fenlenex.interviewapi.vo.WxUserReqVo;
import com.fenlenex.interviewapi.vo.WxUserResVO;

public interface WxMiniClient {

    WxUserResVO getWxUser(WxUserReqVo req);
}
