/*
 * Looks up, updates and removes user pay code rows by pay code, device MAC, user plus login type,
 * and user set meal, and every match is limited to normal state. Several single-row getters wrap a
 * list query and return its first element or null. The by-MAC and mini-program methods delegate to
 * general variants with a fixed argument. A blank pay code passed to the MAC variants turns off
 * the pay code exclusion, and write methods report true when at least one row is affected.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DUserPayCodeService;
import com.fenlenex.member.em.user.JKYLoginTypeEnum;
import com.fenlenex.member.mapper.TUserPayCodeMapper;
import com.fenlenex.member.pojo.TUserPayCode;
import com.fenlenex.member.pojo.TUserPayCodeExample;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserPayCodeServiceImpl implements DUserPayCodeService {

    @Autowired
    private TUserPayCodeMapper userPayCodeMapper;

    @Override
    public TUserPayCode getUserPayCodeByPayCode(String payCode) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        // Two criteria groups are OR-ed into the example, so a row matches when the argument
        // equals either its current pay code or its before pay code, in normal state.
        TUserPayCodeExample.Criteria criteria1 = example.createCriteria()
                .andPayCodeEqualTo(payCode)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        TUserPayCodeExample.Criteria criteria2 = example.createCriteria()
                .andBeforePayCodeEqualTo(payCode)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        example.or(criteria1);
        example.or(criteria2);
        List<TUserPayCode> userPayCodes = userPayCodeMapper.selectByExample(example);

        if (userPayCodes == null || userPayCodes.isEmpty()) {
            return null;
        }
        // If one row holds the code as its pay code and another holds it as its before pay code,
        // whichever row the database returns first is used.
        return userPayCodes.get(0);
    }

    @Override
    public TUserPayCode getUserPayCodeByMac(String deviceMac) {
        // The blank pay code makes the general variant skip its exclusion, so every normal row for
        // the MAC comes back and the first is taken.
        List<TUserPayCode> userPayCodes = getUserPayCodeByMacNoPayCode(deviceMac, "");
        if (userPayCodes == null || userPayCodes.isEmpty()) {
            return null;
        }
        return userPayCodes.get(0);
    }

    @Override
    public List<TUserPayCode> getUserPayCodeByMacNoPayCode(String deviceMac, String payCode) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        TUserPayCodeExample.Criteria criteria = example.createCriteria()
                .andMacEqualTo(deviceMac)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        // isNotBlank treats null, empty and whitespace-only values as absent. Only a real pay code
        // adds the not-equal filter, which keeps rows holding that code out of the result.
        if (StringUtils.isNotBlank(payCode)) {
            criteria.andPayCodeNotEqualTo(payCode);
        }
        return userPayCodeMapper.selectByExample(example);
    }

    @Override
    public boolean updateUserPayCodeById(TUserPayCode userPayCode) {
        return userPayCodeMapper.updateByPrimaryKeySelective(userPayCode) > 0;
    }

    @Override
    public boolean delByMac(String deviceMac) {
        // With no pay code to spare, all normal rows for the MAC are matched for deletion.
        return delByMacWithOutPayCode(deviceMac, "");
    }

    @Override
    public boolean delByMacWithOutPayCode(String deviceMac, String payCode) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        TUserPayCodeExample.Criteria criteria = example.createCriteria()
                .andMacEqualTo(deviceMac)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        // A non-blank pay code is spared: only rows for the MAC with a different pay code are
        // deleted, so the row holding the given code stays.
        if (StringUtils.isNotBlank(payCode)) {
            criteria.andPayCodeNotEqualTo(payCode);
        }
        return userPayCodeMapper.deleteByExample(example) > 0;
    }

    @Override
    public TUserPayCode getMiniProgramPayCode(String userKid) {
        // The lookup is the user-and-login-type query fixed to 小程序登陆, returning its first row or
        // null.
        List<TUserPayCode> userPayCodes = getUserPayCodeByUserKidAndLoginType(userKid, JKYLoginTypeEnum.小程序登陆);
        if (userPayCodes == null || userPayCodes.isEmpty()) {
            return null;
        }
        return userPayCodes.get(0);
    }

    @Override
    public boolean insert(TUserPayCode userPayCode) {
        return userPayCodeMapper.insert(userPayCode) > 0;
    }

    @Override
    public boolean updataUserPayCodeById(TUserPayCode userPayCode) {
        // Does the same selective primary-key update as updateUserPayCodeById.
        return userPayCodeMapper.updateByPrimaryKeySelective(userPayCode) > 0;
    }

    @Override
    public boolean delMiniProgramByUserkid(String userKid) {
        return delMiniProgramByUserKidAndLoginType(userKid, JKYLoginTypeEnum.小程序登陆);
    }

    @Override
    public List<TUserPayCode> getUserPayCodeByUserKidAndLoginType(String userKid, JKYLoginTypeEnum loginType) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        // The login type is compared as loginType.toString(), so a null loginType throws
        // NullPointerException before any query runs.
        example.createCriteria().andUserKidEqualTo(userKid).andLoginTypeEqualTo(loginType.toString())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userPayCodeMapper.selectByExample(example);
    }

    @Override
    public boolean delMiniProgramByUserKidAndLoginType(String userKid, JKYLoginTypeEnum loginType) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        example.createCriteria().andUserKidEqualTo(userKid).andLoginTypeEqualTo(loginType.toString())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userPayCodeMapper.deleteByExample(example) > 0;
    }

    @Override
    public TUserPayCode getUserPayCodeByUserSetMealKid(String userSetMealKid) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        example.createCriteria().andUserSetMealKidEqualTo(userSetMealKid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUserPayCode> userPayCodes = userPayCodeMapper.selectByExample(example);
        if (userPayCodes == null || userPayCodes.isEmpty()) {
            return null;
        }
        return userPayCodes.get(0);
    }

    @Override
    public boolean delUserPayCodeByUserSetMealKid(String userSetMealKid) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        example.createCriteria().andUserSetMealKidEqualTo(userSetMealKid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userPayCodeMapper.deleteByExample(example) > 0;
    }

    @Override
    public int getCountOfUserSetMeal(String userSetMealKid) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        example.createCriteria().andUserSetMealKidEqualTo(userSetMealKid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        // Counts by loading every matching row and taking the list size; a null or empty result
        // gives 0.
        List<TUserPayCode> userPayCodes = userPayCodeMapper.selectByExample(example);
        if (userPayCodes == null || userPayCodes.isEmpty()) {
            return 0;
        }
        return userPayCodes.size();
    }

    @Override
    public boolean updateByPaycodeOrBeforepaycode(TUserPayCode userPayCode) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        // Targets rows whose pay code or before pay code equals the argument's pay code, then
        // writes the argument's non-null fields onto all of them, the pay code included.
        TUserPayCodeExample.Criteria criteria1=example.createCriteria().andPayCodeEqualTo(userPayCode.getPayCode())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        TUserPayCodeExample.Criteria criteria2=example.createCriteria().andBeforePayCodeEqualTo(userPayCode.getPayCode())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        example.or(criteria1);
        example.or(criteria2);
        return userPayCodeMapper.updateByExampleSelective(userPayCode,example)>0;
    }
}
