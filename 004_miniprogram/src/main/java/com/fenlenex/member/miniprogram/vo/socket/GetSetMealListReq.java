/*
 * Requests the list of set meals of one type, carrying a single enum filter with value-based
 * equality.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;
import com.fenlenex.member.em.merchant.JKYSetMealTypeEnum;

public class GetSetMealListReq extends JKYBaseReq {

    private JKYSetMealTypeEnum setMealType;

    public JKYSetMealTypeEnum getSetMealType() {
        return setMealType;
    }

    public void setSetMealType(JKYSetMealTypeEnum setMealType) {
        this.setMealType = setMealType;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetSetMealListReq)) return false;
        final GetSetMealListReq other = (GetSetMealListReq) o;
        // Asking other.canEqual(this) lets a subclass that narrows canEqual refuse to equal a
        // plain GetSetMealListReq, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$setMealType = this.getSetMealType();
        final Object other$setMealType = other.getSetMealType();
        if (this$setMealType == null ? other$setMealType != null : !this$setMealType.equals(other$setMealType)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GetSetMealListReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $setMealType = this.getSetMealType();
        // Starts from 1 and adds 59 times that plus the enum hash, or 43 for null. An unset type
        // therefore always hashes to 1*59+43 = 102, which matches equals treating two null types
        // as equal.
        result = result * PRIME + ($setMealType == null ? 43 : $setMealType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GetSetMealListReq(setMealType=" + this.getSetMealType() + ")";
    }
}
