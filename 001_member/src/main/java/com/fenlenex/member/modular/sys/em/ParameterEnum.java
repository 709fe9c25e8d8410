/*
 * Constants for the system parameters, each tied to a numeric string code from "0" to "7".
 * valueOfCode and toString both work through that code rather than through the constant name.
 */
package com.fenlenex.member.modular.sys.em;

public enum ParameterEnum {

    家庭组邀请上限("0"),
    首页公告数量("1"),
    实体卡最大绑定数量("2"),
    用户付款码刷新间隔("3"),
    用户支付密码可错误重试次数("4"),
    用户尝试输入支付密码冷却时间("5"),
    条形码前缀("6"),
    套餐参数("7");

    private String code;

    ParameterEnum(String code) {
        this.code = code;
    }

    /**
     * Linear search comparing each code with the decimal string of the int, so 3 matches
     * 用户付款码刷新间隔; any unmatched number, such as 8 or -1, returns null.
     */
    public static ParameterEnum valueOfCode(int code) {
        ParameterEnum[] parameterEnums = ParameterEnum.values();
        for(ParameterEnum parameterEnum : parameterEnums){
            if(parameterEnum.getCode().equals(String.valueOf(code))){
                return parameterEnum;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }


    /**
     * Returns the code, not the constant name, so string concatenation with 套餐参数 yields "7".
     */
    @Override
    public String toString() {
        return this.code;
    }
}
