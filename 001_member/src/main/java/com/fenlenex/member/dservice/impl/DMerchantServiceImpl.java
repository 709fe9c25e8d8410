/*
 * Wraps TMerchantMapper with merchant lookups, updates and paging, most of them limited to rows
 * whose state is DataStateEnum.NORMAL. Single-row lookups take the first match and return null
 * when nothing matches. Writes report success as a changed-row count above zero, so false means no
 * row matched.
 */
package com.fenlenex.member.dservice.impl;

import com.github.pagehelper.PageHelper;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DMerchantService;
import com.fenlenex.member.em.merchant.JKYMerchantTypeEnum;
import com.fenlenex.member.mapper.TMerchantMapper;
import com.fenlenex.member.modular.merchant.ato.SubMerchantsPageQueryAo;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantExample;
import com.fenlenex.mybatis.util.PackageMySQLPageInfo;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DMerchantServiceImpl implements DMerchantService {

    @Autowired
    private TMerchantMapper merchantMapper;

    @Override
    public TMerchant getMerchantByMobile(String mobile) {
        TMerchantExample example = new TMerchantExample();
        example.createCriteria().andPhoneEqualTo(mobile).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TMerchant> tMerchants = merchantMapper.selectByExample(example);
        // When several normal rows share the phone number, the example sets no ordering, so which
        // one comes first is up to the database.
        return Objects.nonNull(tMerchants) && !tMerchants.isEmpty() ? tMerchants.get(0) : null;
    }

    @Override
    public TMerchant getMerchantByKid(String kid) {
        TMerchantExample example = new TMerchantExample();
        example.createCriteria().andKidEqualTo(kid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TMerchant> tMerchants = merchantMapper.selectByExample(example);
        return Objects.nonNull(tMerchants) && !tMerchants.isEmpty() ? tMerchants.get(0) : null;
    }

    @Override
    public boolean countPrepaidBalance(TMerchant updateMerchant, TMerchant merchant) {
        // Works as a compare-and-set: the update only lands if total prepaid and total prepaid
        // give still equal the values in merchant as read earlier. A concurrent change makes it
        // match no row and return false. Only the non-null fields of updateMerchant are written.
        TMerchantExample example = new TMerchantExample();
        example.createCriteria().andKidEqualTo(merchant.getKid())
                .andTotalPrepaidEqualTo(merchant.getTotalPrepaid())
                .andTotalPrepaidGiveEqualTo(merchant.getTotalPrepaidGive())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return merchantMapper.updateByExampleSelective(updateMerchant, example) > 0;
    }

    @Override
    public boolean countPrepaidBalance(TMerchant merchant) {
        return merchantMapper.countPrepaidBalance(merchant) > 0;
    }

    @Override
    public boolean countConsumerBalance(TMerchant merchant) {
        return merchantMapper.countConsumerBalance(merchant) > 0;
    }

    @Override
    public boolean updateById(TMerchant merchant) {
        return merchantMapper.updateByPrimaryKeySelective(merchant) > 0;
    }

    @Override
    public boolean insert(TMerchant merchant) {
        return merchantMapper.insert(merchant) > 0;
    }

    @Override
    public boolean updateByKid(TMerchant merchant) {
        TMerchantExample example = new TMerchantExample();
        // Unlike updateById, this matches on kid and skips rows that are not in the normal state;
        // the non-null fields of merchant are written to every match.
        example.createCriteria().andKidEqualTo(merchant.getKid()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return merchantMapper.updateByExampleSelective(merchant, example) > 0;
    }

    @Override
    public Page<TMerchant> getMerchantBySuperMerchant(SubMerchantsPageQueryAo queryAo) {
        // startPage must stay right before getMerchantPage, since the paging is taken up by
        // whichever query runs next on the thread; page number and limit come straight from
        // queryAo.
        PageHelper.startPage(queryAo.getPage(), queryAo.getLimit());
        List<TMerchant> merchants = merchantMapper.getMerchantPage(queryAo);
        return PackageMySQLPageInfo.packageInfo(merchants);
    }

    @Override
    public boolean updateVersion(String merchantKid) {
        // The entity carries only the kid, a version of 1 and whatever EntityUtils.initUpdate
        // sets; how these change the row is up to the mapper's updateVersion statement.
        TMerchant merchant = new TMerchant();
        merchant.setVersion(1);
        merchant.setKid(merchantKid);
        EntityUtils.initUpdate(merchant);
        return merchantMapper.updateVersion(merchant) > 0;
    }

    @Override
    public List<TMerchant> getAllSuperMerchant() {
        TMerchantExample example = new TMerchantExample();
        // Selects by superMerchantKid equal to the top-merchant type value, with no state filter,
        // so rows in any state are returned.
        example.createCriteria().andSuperMerchantKidEqualTo(JKYMerchantTypeEnum.TOP_Merchant.getType());
        return merchantMapper.selectByExample(example);
    }

    @Override
    public List<TMerchant> getAllMerchant() {
        TMerchantExample example = new TMerchantExample();
        example.createCriteria().andStateEqualTo(DataStateEnum.NORMAL.getState());
        return merchantMapper.selectByExample(example);
    }
}
