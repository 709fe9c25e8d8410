package com.fenlenex.member.modular.user.service;

import com.fenlenex.member.modular.user.ato.OptionData;

/**
 * <p>商家会员相关日志服务</p>
 *
 */
public interface MUserMerchantLogServce {
    /**
     * 添加日志
     * @param userKid
     * @param operateType
     * @param detailType
     * @param data
     * @param remark
     * @return
     */
    boolean insert(String userKid, String operateType, String detailType, OptionData data, String remark);
}
