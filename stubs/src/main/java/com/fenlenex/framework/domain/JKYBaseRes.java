// Stand-in for the maker's framework library: the base of the responses sent to terminals (numeric state, letter state, message).
package com.fenlenex.framework.domain;

import com.fenlenex.framework.jkem.JKYCharStateEnum;
import com.fenlenex.framework.jkem.JKYIntStateEnum;
import lombok.Data;

@Data
public class JKYBaseRes {

    private JKYIntStateEnum intState;

    private JKYCharStateEnum charState;

    private String msg;

    /** 新用户注册并绑卡 */
    public static JKYBaseRes AChart() {
        JKYBaseRes res = new JKYBaseRes();
        res.setCharState(JKYCharStateEnum.A);
        return res;
    }

    /** 绑定到已有用户 */
    public static JKYBaseRes BChart() {
        JKYBaseRes res = new JKYBaseRes();
        res.setCharState(JKYCharStateEnum.B);
        return res;
    }

    /** 拒绝 */
    public static JKYBaseRes XChart(String msg) {
        JKYBaseRes res = new JKYBaseRes();
        res.setCharState(JKYCharStateEnum.X);
        res.setMsg(msg);
        return res;
    }

    public static JKYBaseRes intFail(String msg) {
        JKYBaseRes res = new JKYBaseRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg(msg);
        return res;
    }
}
