/*
 * Fetches and changes user rows by account, user kid and union id, counting only rows in normal
 * state. It also lists users with their set meal data for a merchant. Single lookups take the
 * first match or null, and writes return true when the mapper reports at least one affected row.
 * The merchant listing is paged through PageHelper and wrapped by PackageMySQLPageInfo, and the
 * single set meal lookup reuses the same mapper query without starting paging.
 */
package com.fenlenex.member.dservice.impl;

import com.github.pagehelper.PageHelper;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.dservice.DUserService;
import com.fenlenex.member.mapper.TUserMapper;
import com.fenlenex.member.modular.billrecord.ato.ListByMerchantKIdReqAO;
import com.fenlenex.member.modular.user.ato.UserSetMealListAO;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserExample;
import com.fenlenex.mybatis.util.PackageMySQLPageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserServiceImpl implements DUserService {

    @Autowired
    private TUserMapper userMapper;

    @Override
    public TUser getUserByAccount(String account) {
        TUserExample example = new TUserExample();
        example.createCriteria().andAccountEqualTo(account).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUser> tUsers = userMapper.selectByExample(example);
        // When several normal rows share the account, the first one returned is used.
        if (tUsers == null || tUsers.isEmpty()) {
            return null;
        }
        return tUsers.get(0);
    }

    @Override
    public boolean insert(TUser user) {
        return userMapper.insert(user) > 0;
    }

    @Override
    public boolean updateUserById(TUser tUser) {
        // Only the non-null fields of tUser are written, and the row is matched by primary key.
        return userMapper.updateByPrimaryKeySelective(tUser) > 0;
    }

    @Override
    public boolean delByAccount(String account) {
        TUserExample example = new TUserExample();
        // Matches every normal row with this account; rows in other states are left alone.
        example.createCriteria().andAccountEqualTo(account).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userMapper.deleteByExample(example) > 0;
    }

    @Override
    public TUser getUserByKid(String userKid) {
        TUserExample example = new TUserExample();
        example.createCriteria().andUserKidEqualTo(userKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUser> tUsers = userMapper.selectByExample(example);
        if (tUsers == null || tUsers.isEmpty()) {
            return null;
        }
        return tUsers.get(0);
    }

    @Override
    public TUser getUserByUnionId(String unionId) {
        TUserExample example = new TUserExample();
        example.createCriteria().andUnionIdEqualTo(unionId).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUser> tUsers = userMapper.selectByExample(example);
        if (tUsers == null || tUsers.isEmpty()) {
            return null;
        }
        return tUsers.get(0);
    }

    @Override
    public Page<UserSetMealListAO> listByMerchantKId(ListByMerchantKIdReqAO listByMerchantKIdReqAO) {
        // startPage must come right before the mapper call, because PageHelper pages only the next
        // query on this thread.
        PageHelper.startPage(listByMerchantKIdReqAO.getPage(), listByMerchantKIdReqAO.getLimit());
        List<UserSetMealListAO> userSetMealListAOS = userMapper.listByMerchantKid(listByMerchantKIdReqAO.getMerchantKid(),
                listByMerchantKIdReqAO.getSearch());
        return PackageMySQLPageInfo.packageInfo(userSetMealListAOS);
    }

    @Override
    public UserSetMealListAO getUserSetMealByKidAndMerchantKid(String kid, String merchantKid) {
        // kid is passed in the mapper's search slot and no paging is started, so the first row of
        // that filtered listing is returned, or null when nothing matches.
        List<UserSetMealListAO> userSetMealListAOS = userMapper.listByMerchantKid(merchantKid, kid);
        if (userSetMealListAOS == null || userSetMealListAOS.isEmpty()) {
            return null;
        }
        return userSetMealListAOS.get(0);
    }
}
