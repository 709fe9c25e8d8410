/*
 * Holds a merchantKid, settings keyed by String, levels keyed by Integer and a level list, with
 * Lombok accessors. The collections start empty only with the no-argument constructor, because the
 * all-arguments one assigns its arguments, nulls included.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.member.pojo.TMerchantSetting;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员设置Map
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SettingMapAO {

    private String merchantKid;

    private Map<String,TMerchantSetting> settingMap = new HashMap<>();

    private Map<Integer,DisCountLevelAO> levelMap = new HashMap<>();

    private List<DisCountLevelAO> levelAOList = new ArrayList<>();
}
