/*
 * Turns coded bill-record fields into display text. getTradeType maps the instance's record type
 * and comma-separated payment codes to enum descriptions joined with "+". tradeInfo does the same
 * for payment codes using fixed labels. specialTypeAndDiscountInfo chains offers and discount
 * percentages with " -> " and puts " / " between the two groups.
 */
package com.fenlenex.member.modular.billrecord.util;

import com.fenlenex.member.em.merchant.ConsumerTypeEnum;
import com.fenlenex.member.em.merchant.HandTypeEnum;

import java.math.BigDecimal;
import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

@AllArgsConstructor
@NoArgsConstructor
public class BillRecordUtils {
    /**
     * Codes 0, 1 and 2 get enum labels in getTradeType; any other value gets the unknown-operation
     * label.
     */
    private int recordType;
    /**
     * Comma-separated payment codes; must be non-null because getTradeType splits it without a
     * check.
     */
    private String consumerTypes;


    public TradeType getTradeType(){
        StringBuffer consumerTypeLabels = new StringBuffer();

        String recordTypeLabel;
        switch (recordType){
            case 0:recordTypeLabel= HandTypeEnum.消费.getDescription();
                break;
            case 1:recordTypeLabel= HandTypeEnum.充值.getDescription();
                break;

            case 2:recordTypeLabel=  HandTypeEnum.积分兑换.getDescription();
                break;
            default:recordTypeLabel="未知操作类型";
                break;
        }



        String[] consumerTypeArr=consumerTypes.split(",");
        if(consumerTypeArr!=null&&consumerTypeArr.length>0){
            // Each code is trimmed first, so "0, 2" yields the 储值金额 and 微信 descriptions joined as
            // "label+label".
            for (String consumerType:consumerTypeArr){
                switch (consumerType.trim()){
                    case "0":consumerTypeLabels.append(ConsumerTypeEnum.储值金额.getDescription()+"+");
                        break;
                    case "1":consumerTypeLabels.append(ConsumerTypeEnum.现金金额.getDescription()+"+");
                        break;
                    case "2":consumerTypeLabels.append(ConsumerTypeEnum.微信.getDescription()+"+");
                        break;
                    case "3":consumerTypeLabels.append(ConsumerTypeEnum.支付宝.getDescription()+"+");
                        break;
                    case "4":consumerTypeLabels.append(ConsumerTypeEnum.商品兑换.getDescription()+"+");
                        break;
                    case "5":consumerTypeLabels.append(ConsumerTypeEnum.金额兑换.getDescription()+"+");
                        break;
                    case "6":consumerTypeLabels.append(ConsumerTypeEnum.自定义兑换.getDescription()+"+");
                        break;
                    default:consumerTypeLabels.append("未知类型"+"+");
                        break;
                }
            }
        }

        // Drops the trailing "+" that every loop pass appends. If consumerTypes holds only commas,
        // split returns no elements, the buffer stays empty and substring throws.
        return new TradeType(recordTypeLabel,consumerTypeLabels.substring(0,consumerTypeLabels.length()-1));
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public class TradeType{
        private String recordType;
        private String consumerType;
    }

    public static final String tradeInfo(String tradeTypes) {
        StringBuilder info = new StringBuilder();
        // Codes are not trimmed here, so " 1" falls to the default branch.
        Arrays.stream(tradeTypes.split(",")).forEach((type) -> {
            switch (type) {
                case "0":
                    info.append("储值").append('+');
                    break;
                case "1":
                    info.append("现金").append('+');
                    break;
                case "2":
                    info.append("微信支付").append('+');
                    break;
                case "3":
                    info.append("支付宝").append('+');
                    break;
                default:
                    // Unlike the other branches, no "+" follows, so "9,0" gives "其它储值" with the
                    // labels run together.
                    info.append("其它");
            }

        });
        // Removes only a single trailing "+". If the input holds only commas, nothing is appended
        // and charAt(-1) throws.
        if (info.charAt(info.length() - 1) == '+') {
            info.deleteCharAt(info.length() - 1);
        }
        return info.toString();
    }

    public static final String specialTypeAndDiscountInfo(String specialTypes, String discounts) {
        StringBuilder specialOfferAndDiscount = new StringBuilder();
        if (StringUtils.isNotBlank(specialTypes)) {
            Arrays.stream(specialTypes.split(",")).forEach((offer) -> {
                specialOfferAndDiscount.append(offer).append(" -> ");
            });
            // Removes the final " -> " (exactly four characters). For example, "A,B" becomes "A ->
            // B -> " and then "A -> B".
            if (specialOfferAndDiscount.substring(specialOfferAndDiscount.length() - 4).contains("->")) {
                specialOfferAndDiscount.delete(specialOfferAndDiscount.length() - 4, specialOfferAndDiscount.length());
            }
        }
        // The separator is always added, so a blank specialTypes gives a result that starts with "
        // / ", and both inputs blank give just " / ".
        specialOfferAndDiscount.append(" / ");
        if (StringUtils.isNotBlank(discounts)) {
            Arrays.stream(discounts.split(",")).forEach((discount) -> {
                // A discount is a fraction shown as a percent, rounded half-up at 2 places, so
                // "0.125" gives "12.50%". Non-numeric text throws NumberFormatException.
                specialOfferAndDiscount.append(BigDecimal.valueOf(Double.valueOf(discount) * 100).setScale(2, BigDecimal.ROUND_HALF_UP)).append("%").append(" -> ");
            });
            // Trimmed in the same way, so "A,B" with "0.1" ends as "A -> B / 10.00%".
            if (specialOfferAndDiscount.substring(specialOfferAndDiscount.length() - 4).contains("->")) {
                specialOfferAndDiscount.delete(specialOfferAndDiscount.length() - 4, specialOfferAndDiscount.length());
            }
        }
        return specialOfferAndDiscount.toString();
    }
}
