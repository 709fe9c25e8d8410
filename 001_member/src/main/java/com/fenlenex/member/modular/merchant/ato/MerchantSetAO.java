/*
 * Groups a merchant's level setting and a list of MerchantSettingAO entries under one merchant
 * key, using hand-written accessors. The setters store the given references and the getters return
 * them as they are.
 */
package com.fenlenex.member.modular.merchant.ato;

import java.util.List;

public class MerchantSetAO {

    private MerchantLevelSettingAO merchantLevelSettingAO;
    /**
     * Stays null until setList is called, so iterating a new instance throws NullPointerException.
     */
    private List<MerchantSettingAO> list;
    private String merchantKid;

    public MerchantLevelSettingAO getMerchantLevelSettingAO() {
        return merchantLevelSettingAO;
    }

    public void setMerchantLevelSettingAO(MerchantLevelSettingAO merchantLevelSettingAO) {
        this.merchantLevelSettingAO = merchantLevelSettingAO;
    }

    public List<MerchantSettingAO> getList() {
        return list;
    }

    public void setList(List<MerchantSettingAO> list) {
        this.list = list;
    }

    public String getMerchantKid() {
        return merchantKid;
    }

    public void setMerchantKid(String merchantKid) {
        this.merchantKid = merchantKid;
    }
}
