/*
 * Carries out merchant operations by combining local merchant rows with two external user clients
 * and an SSO token client. Login checks the password against the external user record, stamps the
 * login time and returns an SSO key. Registration inserts the merchant row first and then seeds,
 * in order, its seven settings, a settings log, sixteen discount levels and the point multiple
 * parameter. Most other methods pass straight through to merchantService, or build a partial
 * TMerchant carrying only a kid plus the fields to change. No state is shared beyond the injected
 * services and config.
 */
package com.fenlenex.member.modular.merchant.service.impl;

import com.alibaba.fastjson.JSON;
import com.codingapi.sso.client.api.SSOTokenClient;
import com.codingapi.sso.client.ato.vo.LoginReq;
import com.fenlenex.api.client.MemberApiClient;
import com.fenlenex.api.client.PublicPClient;
import com.fenlenex.framework.domain.Merchant;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.em.SwitchState;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.EntityUtils;
import com.lorne.core.framework.utils.KidUtils;
import com.fenlenex.framework.utils.MD5Utils;
import com.fenlenex.member.config.MemberConfig;
import com.fenlenex.member.content.MemberContent;
import com.fenlenex.member.dservice.DDiscountLevelService;
import com.fenlenex.member.dservice.DMerchantParameterService;
import com.fenlenex.member.dservice.DMerchantService;
import com.fenlenex.member.dservice.DMerchantSettingLogService;
import com.fenlenex.member.dservice.DMerchantSettingService;
import com.fenlenex.member.dservice.DUserSetMealService;
import com.fenlenex.member.em.merchant.JKYLogTypeEnum;
import com.fenlenex.member.em.merchant.JKYMerchantParameterEnum;
import com.fenlenex.member.em.merchant.JKYMerchantTypeEnum;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.modular.billrecord.ato.AdminLoginResAO;
import com.fenlenex.member.modular.billrecord.ato.AdminRegisterResAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantTotalMoneyInfoAO;
import com.fenlenex.member.modular.merchant.ato.AdminLoginReqAO;
import com.fenlenex.member.modular.merchant.ato.AdminRegisterReqAO;
import com.fenlenex.member.modular.merchant.ato.SubMerchantsPageQueryAo;
import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.modular.user.ato.MerchantInfoAO;
import com.fenlenex.member.pojo.TDiscountLevel;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantParameter;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TMerchantSettingLogWithBLOBs;
import com.fenlenex.member.pojo.TUserSetMeal;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 商户信息service impl
 */
@Service
public class MMerchantServiceImpl implements MMerchantService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MMerchantServiceImpl.class);

    /**
     * Supplies the cap on how many parent levels getSupMerchantByMobile will walk.
     */
    @Autowired
    private MemberConfig memberConfig;

    @Autowired
    private DMerchantService merchantService;
    @Autowired
    private DMerchantParameterService merchantParameterService;
    @Autowired
    private DMerchantSettingService merchantSettingService;
    @Autowired
    private DMerchantSettingLogService merchantSettingLogService;
    @Autowired
    private DDiscountLevelService discountLevelService;
    @Autowired
    private DUserSetMealService userSetMealService;
    /**
     * Used by login to fetch the user whose stored hash and random value the password is checked
     * against.
     */
    @Autowired
    private MemberApiClient memberApiClient;
    @Autowired
    private SSOTokenClient ssoTokenClient;
    /**
     * Used by register and checkCloudPay to look up the external user for a phone number.
     */
    @Autowired
    private PublicPClient publicPClient;


    /**
     * 查询所有商户
     *
     * @return
     */
    @Override
    public List<TMerchant> getAllMerchant() {
        return merchantService.getAllMerchant();
    }

    @Override
    public TMerchant getMerchantByMobile(String mobile) {
        return merchantService.getMerchantByMobile(mobile);
    }

    @Override
    public TMerchant getSupMerchantByMobile(String mobile) throws BusinessException {
        // Starts from the merchant registered under the phone; an unknown phone fails at once.
        TMerchant merchant = getMerchantByMobile(mobile);
        if(merchant == null){
            throw new BusinessException("商户未开通吉卡云");
        }
        int count = 0 ;
        // Walks up the superMerchantKid links until it reaches a merchant whose parent is the top
        // marker, loading at most maxSuperMerchantQueryCount parents. Example: A's parent is B and
        // B's parent is the marker, so count goes from 0 to 1, B is loaded, the break fires and B
        // is returned. If the starting merchant is already top-level, the loop never runs and that
        // merchant itself is returned.
        while(count < memberConfig.getMaxSuperMerchantQueryCount() && !JKYMerchantTypeEnum.TOP_Merchant.getType().equals(merchant.getSuperMerchantKid())){
            merchant = merchantService.getMerchantByKid(merchant.getSuperMerchantKid());
            // A parent kid that finds no merchant is reported with the same message as an unknown
            // phone.
            if(merchant == null){
                throw new BusinessException("商户未开通吉卡云");
            }
            count ++ ;
            if(JKYMerchantTypeEnum.TOP_Merchant.getType().equals(merchant.getSuperMerchantKid())){
                break;
            }
        }
        // Reached when the cap runs out first. With a cap of 2, where the second parent loaded
        // still has a parent of its own, count ends at 2 and the message names level 2.
        if(! JKYMerchantTypeEnum.TOP_Merchant.getType().equals(merchant.getSuperMerchantKid())){
            throw new BusinessException("商户属性第"+count+"级暂不支持吉卡云");
        }
        return merchant;
    }

    @Override
    public MerchantInfoAO getMerchantInfo(String mobile) throws BusinessException {
        MerchantInfoAO merchantInfoAO = new MerchantInfoAO();
        TMerchant merchant = this.getMerchantByMobile(mobile);
        if(Objects.isNull(merchant)){
            throw new BusinessException("未查询到该商户");
        }
        merchantInfoAO.setKid(merchant.getKid());
        // The display name is used unless it is null, empty or only whitespace; in that case the
        // registered merchant name is used.
        merchantInfoAO.setMerchantName(StringUtils.isNotBlank(merchant.getDisplayName())?merchant.getDisplayName():merchant.getMerchantName());
        merchantInfoAO.setVersion(merchant.getVersion());
        return merchantInfoAO;
    }

    /**
     * 查询积分赠送参数
     *
     * @param kid
     * @return
     */
    @Override
    public TMerchantParameter queryIntegralParam(String kid) {
        TMerchantParameter merchantParameter = merchantParameterService.getMerchantParameterByKidAndCode(kid, JKYMerchantParameterEnum.积分倍数);
        // Reading can also write: if the merchant has no point multiple row yet, a default row is
        // built from the enum, inserted and returned, so later calls find it.
        if (Objects.isNull(merchantParameter)){
            merchantParameter = new TMerchantParameter();
            EntityUtils.init(merchantParameter);
            merchantParameter.setCode(JKYMerchantParameterEnum.积分倍数.getCode());
            merchantParameter.setValue(JKYMerchantParameterEnum.积分倍数.getValue());
            merchantParameter.setMerchantKid(kid);
            merchantParameterService.insert(merchantParameter);
        }
        return merchantParameter;
    }

    /**
     * 统计预充
     *
     * @param cash
     * @param kid
     * @param giveMoney
     */
    @Override
    public boolean countPrepaidBalance(BigDecimal cash, String kid,BigDecimal giveMoney) {
        TMerchant merchant = new TMerchant();
        merchant.setKid(kid);
        // Only the kid and the two amounts are set; merchantService.countPrepaidBalance decides
        // how they are applied to the stored totals.
        merchant.setTotalPrepaid(cash);
        merchant.setTotalPrepaidGive(giveMoney);
        EntityUtils.initUpdate(merchant);
        return merchantService.countPrepaidBalance(merchant);
    }

    /**
     * 根据主键查询
     *
     * @param merchantKid
     * @return
     */
    @Override
    public TMerchant getMerchantByKid(String merchantKid) {
        return merchantService.getMerchantByKid(merchantKid);
    }


    /**
     * 统计消费
     *
     * @param cash
     * @param consumerBalance
     * @param kid
     * @param giveMoney
     */
    @Override
    public boolean countConsumerBalance(BigDecimal cash, BigDecimal consumerBalance, String kid,BigDecimal giveMoney) {
        TMerchant merchant = new TMerchant();
        merchant.setKid(kid);
        // Cash and stored-balance spending count together as consumption, e.g. cash 30 plus
        // balance 20 passes 50. A null cash or consumerBalance would throw here.
        merchant.setTotalConsumer(cash.add(consumerBalance));
        merchant.setTotalConsumerGive(giveMoney);
        EntityUtils.initUpdate(merchant);
        return merchantService.countConsumerBalance(merchant);
    }

    /**
     * 获取汇总流水信息
     *
     * @param merchantKid
     * @return
     */
    @Override
    public MerchantTotalMoneyInfoAO queryTotalMoneyInfo(String merchantKid) throws BusinessException {
        TMerchant merchant = merchantService.getMerchantByKid(merchantKid);
        if(Objects.isNull(merchant)){
            throw new BusinessException(ServerLangEnum.Member_1013);
        }
        // The four stored running totals are copied across one-to-one; nothing is computed here.
        MerchantTotalMoneyInfoAO totalMoneyInfoAO = new MerchantTotalMoneyInfoAO();
        totalMoneyInfoAO.setTotalConsumeMoney(merchant.getTotalConsumer());
        totalMoneyInfoAO.setTotalConsumeGiveMoney(merchant.getTotalConsumerGive());
        totalMoneyInfoAO.setTotalRechargeMoney(merchant.getTotalPrepaid());
        totalMoneyInfoAO.setTotalRechargeGiveMoney(merchant.getTotalPrepaidGive());
        return totalMoneyInfoAO;
    }

    /**
     * 商户后台登录
     *
     * @param adminLoginReqAO
     * @return
     */
    @Override
    public AdminLoginResAO login(AdminLoginReqAO adminLoginReqAO) throws CommonException {
        // Both the external user and the local merchant must exist for the same phone, but the
        // password hash is checked only against the external record.
        Merchant user = memberApiClient.getUserInfo(adminLoginReqAO.getPhone());
        TMerchant merchant = merchantService.getMerchantByMobile(adminLoginReqAO.getPhone());
        if (Objects.isNull(user) || Objects.isNull(merchant)) {
            throw new BusinessException("商户不存在");
        } else {//密码相同才更新
            try {
                // The typed password is followed by the user's pwdRandom, encoded as UTF-8 and
                // MD5-hashed, then compared with the external userPwd. A mismatch and an encoding
                // failure both raise the same Member_1014 error.
                String userPwd = adminLoginReqAO.getPassword()+user.getPwdRandom();
                if (!(user.getUserPwd().equals(MD5Utils.md5(userPwd.getBytes("utf-8"))))){
                    throw new BusinessException(ServerLangEnum.Member_1014);
                }
            } catch (UnsupportedEncodingException e) {
                throw new BusinessException(ServerLangEnum.Member_1014);
            }
        }

        // The login time is written only after the password check has passed.
        EntityUtils.initUpdate(merchant);
        merchant.setLoginTime(new Date());
        merchantService.updateById(merchant);
        AdminLoginResAO adminLoginResAO = new AdminLoginResAO();
        adminLoginResAO.setUsSign(merchant.getUsSign());
        adminLoginResAO.setKid(merchant.getKid());
        adminLoginResAO.setMerchantName(merchant.getMerchantName());
        adminLoginResAO.setPhone(merchant.getPhone());
        adminLoginResAO.setTotalConsumber(merchant.getTotalConsumer());
        adminLoginResAO.setTotalPrepaid(merchant.getTotalPrepaid());
        LoginReq loginReq = new LoginReq();
        // The SSO session uses usSign as the user id and the merchant kid as the user name. Any
        // failure from the token client becomes a SystemException, and by then the login time has
        // already been saved.
        loginReq.setUserId(merchant.getUsSign().toString());
        loginReq.setUserName(merchant.getKid());
        String key = "";
        try {
            key = ssoTokenClient.login(loginReq).getKey();
        } catch (Exception e) {
            LOGGER.error("获取令牌", e);
            throw new SystemException(e, "SSO保存失败");
        }
        adminLoginResAO.setToken(key);
        return adminLoginResAO;
    }

    /**
     * 商户注册
     *
     * @param adminRegisterReqAO
     * @return
     */
    @Override
    public AdminRegisterResAO register(AdminRegisterReqAO adminRegisterReqAO) throws BusinessException {
        AdminRegisterResAO adminRegisterResAO = new AdminRegisterResAO();
        TMerchant merchant = merchantService.getMerchantByMobile(adminRegisterReqAO.getPhone());
        // An existing phone is reported as state 0 with a message instead of an exception; only a
        // missing parent merchant, further down, throws.
        if (Objects.nonNull(merchant)) {
            adminRegisterResAO.setState(0);
            adminRegisterResAO.setMsg("商户已存在");
            return adminRegisterResAO;
        }
        // Registration requires the phone to exist already as an external user, whose usSign and
        // pwdRandom are copied onto the new merchant.
        Merchant user = publicPClient.queryUser(adminRegisterReqAO.getPhone());
        if (Objects.isNull(user)) {
            adminRegisterResAO.setState(0);
            adminRegisterResAO.setMsg("未查询到精函商户信息");
            return adminRegisterResAO;
        }
        merchant = new TMerchant();
        EntityUtils.init(merchant);
        merchant.setUsSign(user.getUsSign());
        merchant.setKid(KidUtils.getKid());
        merchant.setMerchantName(adminRegisterReqAO.getMerchatName());
        merchant.setPhone(adminRegisterReqAO.getPhone());
        // The stored password is the MD5 of the typed password followed by the external user's
        // pwdRandom.
        merchant.setPwd(MD5Utils.string2MD5(adminRegisterReqAO.getPassword() + user.getPwdRandom()));
        // All running totals start at zero and the version starts at 0, so the first update has a
        // known baseline.
        merchant.setTotalConsumer(new BigDecimal(0.00));
        merchant.setTotalPrepaid(new BigDecimal(0.00));
        merchant.setVersion(0);
        merchant.setTotalConsumerGive(new BigDecimal(0.00));
        merchant.setTotalPrepaidGive(new BigDecimal(0.00));

        //根据上级商户手机号查询上级商户id
        if (StringUtils.isEmpty(adminRegisterReqAO.getSuperMerchantMobile()) || adminRegisterReqAO.getSuperMerchantMobile().equals("0")) {//为空为总店
            // An empty super mobile or the literal "0" makes the merchant top-level, which is the
            // marker getSupMerchantByMobile stops at.
            merchant.setSuperMerchantKid(JKYMerchantTypeEnum.TOP_Merchant.getType());
        } else {//设置上级商户id
            TMerchant superMerchant = merchantService.getMerchantByMobile(adminRegisterReqAO.getSuperMerchantMobile());
            if(Objects.isNull(superMerchant)){
                // Thrown before any row is inserted, so an unknown parent leaves no merchant row
                // behind.
                throw new BusinessException(ServerLangEnum.Member_1015);
            }
            merchant.setSuperMerchantKid(superMerchant.getKid());
        }
        // The merchant row goes in first, because every row seeded below refers to it by its new
        // kid.
        merchantService.insert(merchant);

        //初始化参数配置
        List<TMerchantSetting> merchantSettings = new ArrayList<>();
        //参数配置0-6
        for (int i = 0; i < 7; i++) {
            // Seven settings with codes "0" to "6" are built, all of them disabled.
            TMerchantSetting merchantSetting = new TMerchantSetting();
            EntityUtils.init(merchantSetting);

            //如果是第一步并且未开启吉付云则为异常状态.
            if (i == 1 && MemberContent.CLOUDPAY_CLOSE.equals(adminRegisterReqAO.getHasCloudPay())) {
                // Only code "1" is changed, and only when the request's hasCloudPay equals
                // CLOUDPAY_CLOSE; the other codes keep whatever state EntityUtils.init gave them.
                merchantSetting.setState(DataStateEnum.ABNORMAL.getState());
            }

            merchantSetting.setCode(String.valueOf(i));
            merchantSetting.setEnable(SwitchState.不启用.getState());
            merchantSetting.setMerchantKid(merchant.getKid());
            merchantSettings.add(merchantSetting);
        }
        merchantSettingService.batchInsert(merchantSettings);

        //添加日志
        TMerchantSettingLogWithBLOBs merchantSettingLog = new TMerchantSettingLogWithBLOBs();
        EntityUtils.init(merchantSettingLog);
        // The log records an empty before state and the whole seeded settings list as JSON, typed
        // as a settings change.
        merchantSettingLog.setBeforeJson("");
        merchantSettingLog.setMerchantKid(merchant.getKid());
        merchantSettingLog.setNowJson(JSON.toJSONString(merchantSettings));
        merchantSettingLog.setType(JKYLogTypeEnum.参数配置变更.getType());
        merchantSettingLogService.insert(merchantSettingLog);

        //商户折扣初始化0-15
        List<TDiscountLevel> discountLevels =new ArrayList<>();
        // Grades 0 through 15 start with discount "1", special type "无" and no progressive total.
        // Grade 0 is the row that MDiscountLevelServiceImpl later reads as the point discount.
        for (int i = 0; i < 16; i++) {
            TDiscountLevel level = new TDiscountLevel();
            EntityUtils.init(level);
            level.setMerchantKid(merchant.getKid());
            level.setGrade(i);
            level.setDiscount("1");
            level.setSpecialType("无");
            level.setTotalType(ProgressiveRuleEnum.无.getRule());
            level.setTotalVal(new BigDecimal(0.00));
            discountLevels.add(level);
        }
        discountLevelService.batchInsert(discountLevels);

        //初始化积分倍数
        TMerchantParameter merchantParameter =new TMerchantParameter();
        // This is the same default point multiple row that queryIntegralParam would otherwise
        // create on first read.
        EntityUtils.init(merchantParameter);
        merchantParameter.setMerchantKid(merchant.getKid());
        merchantParameter.setCode(JKYMerchantParameterEnum.积分倍数.getCode());
        merchantParameter.setValue(JKYMerchantParameterEnum.积分倍数.getValue());
        merchantParameterService.insert(merchantParameter);

        // State 1 is set only after every seeding insert has been called.
        adminRegisterResAO.setState(1);
        return adminRegisterResAO;
    }

    /**
     * 修改上级商户
     *
     * @param merchantKid
     * @param superMerchantKid
     */
    @Override
    public boolean modifySuperMerchant(String merchantKid, String superMerchantKid) {
        TMerchant merchant = new TMerchant();
        // Builds a partial entity holding only the update stamp, the kid and the new parent, for
        // an update matched by kid.
        EntityUtils.initUpdate(merchant);
        merchant.setKid(merchantKid);
        merchant.setSuperMerchantKid(superMerchantKid);
        return merchantService.updateByKid(merchant);
    }

    /**
     * 分页查询下级商户
     *
     * @param queryAo
     * @return
     */
    @Override
    public Page<TMerchant> getSubMerchants(SubMerchantsPageQueryAo queryAo) {
        // Paging and filtering come entirely from queryAo and are handled by merchantService.
        return merchantService.getMerchantBySuperMerchant(queryAo);
    }

    /**
     * 根据id更新商户
     *
     * @param merchant
     * @return
     */
    @Override
    public boolean updateMerchantById(TMerchant merchant) {
        return merchantService.updateById(merchant);
    }

    /**
     * 查询所有最上级商户
     *
     * @return
     */
    @Override
    public List<TMerchant> getAllSuperMerchant() {
        return merchantService.getAllSuperMerchant();
    }

    /**
     * 判断提现参数有没有开通吉付云.
     *
     * @param merchantKid
     */
    @Override
    public boolean checkCloudPay(String merchantKid) throws BusinessException {
        TMerchant merchant = merchantService.getMerchantByKid(merchantKid);
        if(Objects.isNull(merchant)){
            throw new BusinessException("商户未发现");
        }
        Merchant user = publicPClient.queryUser(merchant.getPhone());
        // Returns true when the external user has a non-blank payAliMchId or payWxMchId. An
        // unknown external user gives false, while an unknown merchant throws.
        if (Objects.nonNull(user) && (StringUtils.isNotBlank(user.getPayAliMchId()) || StringUtils.isNotBlank(user.getPayWxMchId()))){
            return true;
        }
        return false;

    }

    /**
     * 根据商户kid获取商户下的所有套餐.
     *
     * @param merchantKid
     * @return
     */
    @Override
    public List<TUserSetMeal> getAllUserSetMealByMerchantId(String merchantKid) {
        return userSetMealService.getUserSetMealByMerchantKid(merchantKid);
    }

    /**
     * 开通充值
     *
     * @param merchantSetting
     */
    @Override
    public boolean openRecharge(TMerchantSetting merchantSetting) {
        // Stamps the update fields, then hands the setting to updateByKidAndCode, so the caller's
        // object must already carry the keys that method matches on.
        EntityUtils.initUpdate(merchantSetting);
        return merchantSettingService.updateByKidAndCode(merchantSetting);
    }
}
