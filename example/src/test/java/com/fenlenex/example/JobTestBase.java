package com.fenlenex.example;

import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.mapper.TMerchantMapper;
import com.fenlenex.member.mapper.TUserMapper;
import com.fenlenex.member.mapper.TUserSetMealMapper;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserSetMeal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Boots the example host against MariaDB, Redis and the MongoDB stand-in, the way a host runs the
 * core; each test makes its own rows with fresh keys, so the suite can run again on the same data.
 */
@SpringBootTest(classes = MemberExampleApplication.class)
public abstract class JobTestBase {

    @Autowired
    protected TMerchantMapper merchantMapper;
    @Autowired
    protected TUserMapper userMapper;
    @Autowired
    protected TUserSetMealMapper userSetMealMapper;

    protected static String kid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    /** An 11-digit mobile number matching ^1[3-9]\d{9}$ that no other test uses. */
    protected static String mobile() {
        return "13" + (100000000L + ThreadLocalRandom.current().nextLong(899999999L));
    }

    /** A merchant row; superMerchantKid "0" makes it a head store. */
    protected TMerchant merchant(String superMerchantKid) {
        TMerchant merchant = new TMerchant();
        merchant.setKid(kid());
        merchant.setMerchantName("merchant-" + merchant.getKid());
        merchant.setPhone(mobile());
        merchant.setSuperMerchantKid(superMerchantKid);
        merchant.setVersion(1);
        merchant.setTotalPrepaid(BigDecimal.ZERO);
        merchant.setTotalPrepaidGive(BigDecimal.ZERO);
        merchant.setTotalConsumer(BigDecimal.ZERO);
        merchant.setTotalConsumerGive(BigDecimal.ZERO);
        EntityUtils.init(merchant);
        merchantMapper.insert(merchant);
        return merchant;
    }

    protected TUser user() {
        TUser user = new TUser();
        user.setUserKid(kid());
        user.setAccount(mobile());
        user.setName("user-" + user.getUserKid());
        user.setUsSign(System.nanoTime());
        user.setFree(1);
        EntityUtils.init(user);
        userMapper.insert(user);
        return user;
    }

    /** A member card of the user at the merchant with the given balance and integral. */
    protected TUserSetMeal card(TUser user, TMerchant merchant, String balance, String integral) {
        TUserSetMeal card = new TUserSetMeal();
        card.setKid(kid());
        card.setUserKid(user.getUserKid());
        card.setMerchantKid(merchant.getKid());
        card.setMerchantName(merchant.getMerchantName());
        card.setBalance(new BigDecimal(balance));
        card.setGiveMoney(BigDecimal.ZERO);
        card.setGiveMoneyTime(new Date(DateUtils.TIME_2000_1_1_0_0_0));
        card.setIntegral(new BigDecimal(integral));
        card.setTotalIntegral(new BigDecimal(integral));
        card.setTotalRecharge(BigDecimal.ZERO);
        card.setTotalConsumer(BigDecimal.ZERO);
        card.setGrade(0);
        card.setDiscount("1");
        card.setEnableIntegral("1");
        card.setEnableCash(1);
        card.setEnableBlend(1);
        EntityUtils.init(card);
        userSetMealMapper.insert(card);
        return card;
    }
}
