/*
 * MyBatis mapper for TMerchantSetting rows, with example- and id-based CRUD. It also has two
 * queries that return DisCountLevelAO rows for a merchant, and list-based batch insert and update.
 */
package com.fenlenex.member.mapper;

import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TMerchantSettingExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface TMerchantSettingMapper {
    int countByExample(TMerchantSettingExample example);

    int deleteByExample(TMerchantSettingExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TMerchantSetting record);

    int insertSelective(TMerchantSetting record);

    List<TMerchantSetting> selectByExample(TMerchantSettingExample example);

    TMerchantSetting selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TMerchantSetting record, @Param("example") TMerchantSettingExample example);

    int updateByExample(@Param("record") TMerchantSetting record, @Param("example") TMerchantSettingExample example);

    int updateByPrimaryKeySelective(TMerchantSetting record);

    int updateByPrimaryKey(TMerchantSetting record);

    List<DisCountLevelAO> getLevelOrderWithRule(@Param("merchantKid") String merchantKid,@Param("rule") String rule);

    List<DisCountLevelAO> getLevelOrder(@Param("merchantKid") String merchantKid);
    /**
     * MyBatis exposes a single unannotated List argument under the name list (and collection),
     * which a foreach in the mapped statement iterates; batchUpdate takes the same form.
     */
    int batchInsert(List<TMerchantSetting> merchantSettings);

    int batchUpdate(List<TMerchantSetting> merchantSettings);

}
