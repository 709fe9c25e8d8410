package com.fenlenex.member.dservice;

import com.fenlenex.member.em.user.JKYLoginTypeEnum;
import com.fenlenex.member.pojo.TUserPayCode;

import java.util.List;

/**
 * Pay codes are reachable by payCode, mac, user kid with login type, and user set meal kid.
 */
public interface DUserPayCodeService {

    TUserPayCode getUserPayCodeByPayCode(String payCode);

    TUserPayCode getUserPayCodeByMac(String mac);

    /**
     * 根据卡云mac地址查询 不等于 paycode
     * @param appMac
     * @param payCode
     * @return
     */
    List<TUserPayCode> getUserPayCodeByMacNoPayCode(String appMac, String payCode);

    boolean updateUserPayCodeById(TUserPayCode tUserPayCode);

    boolean delByMac(String mac);

    /**
     * Deletes this mac's codes except the given payCode, pairing with
     * getUserPayCodeByMacNoPayCode.
     */
    boolean delByMacWithOutPayCode(String appMac, String payCode);

    /**
     * 通过员工kid 查询小程序payCode
     * @param userKid
     * @return
     */
    TUserPayCode getMiniProgramPayCode(String userKid);

    boolean insert(TUserPayCode tUserPayCode);

    /**
     * Takes the same argument type as updateUserPayCodeById; check which one a caller already uses
     * before switching.
     */
    boolean updataUserPayCodeById(TUserPayCode tUserPayCode);

    /**
     * 通过userkid删除小程序二维码
     * @param userKid
     * @return
     */
    boolean delMiniProgramByUserkid(String userKid);

    /**
     * 通过员工kid 和 类型
     * @param userKid
     * @param loginType
     * @return
     */
    List<TUserPayCode> getUserPayCodeByUserKidAndLoginType(String userKid, JKYLoginTypeEnum loginType);

    /**
     * 通过员工kid 和 类型
     * @param userKid
     * @param loginType
     * @return
     */
    boolean delMiniProgramByUserKidAndLoginType(String userKid, JKYLoginTypeEnum loginType);

    /**
     * 通过员工套餐卡kid  查询
     * @param kid
     * @return
     */
    TUserPayCode getUserPayCodeByUserSetMealKid(String kid);

    /**
     * Removes the code for one user set meal kid, the counterpart of
     * getUserPayCodeByUserSetMealKid.
     */
    boolean delUserPayCodeByUserSetMealKid(String kid);

    /**
     * 查询套餐二维码数量用来生成不一样的kid
     * @return
     */
    int getCountOfUserSetMeal(String userSetMealKid);

    /**
     * Matches on either payCode or beforepaycode.
     */
    boolean updateByPaycodeOrBeforepaycode(TUserPayCode tUserPayCode);
}
