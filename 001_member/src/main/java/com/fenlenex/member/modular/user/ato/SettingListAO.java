/*
 * Lombok supplies the accessors, equals, hashCode, toString and both constructors. Under the
 * no-argument constructor, merchantKid and both lists start null.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.member.pojo.TMerchantSetting;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 会员设置集合
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SettingListAO {

    private String merchantKid;

    private List<TMerchantSetting> settingList;

    private List<DisCountLevelAO> levelList;
}
