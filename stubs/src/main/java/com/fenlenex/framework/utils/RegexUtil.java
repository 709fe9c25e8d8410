// Stand-in for the maker's framework library: regular-expression checks.
package com.fenlenex.framework.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /** 12 位十六进制，可用 ":" 或 "-" 分隔 */
    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");

    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");

    public static boolean matcher(String input, String regex) {
        return input != null && Pattern.compile(regex).matcher(input).find();
    }

    public static boolean checkMac(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }

    public static boolean isNumber(String s) {
        return s != null && NUMBER.matcher(s).matches();
    }
}
