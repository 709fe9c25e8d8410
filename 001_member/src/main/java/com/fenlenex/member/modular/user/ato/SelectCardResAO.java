package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 可选卡：编号 卡号 用户名称 (a card of the user or of the user's family group).
 */
@Data
public class SelectCardResAO {

    //t_user_set_meal 的 id
    private Integer id;
    //卡号
    private String kid;
    private String userKid;
    //用户名称
    private String userName;
    private String merchantKid;
    private String merchantName;
}
