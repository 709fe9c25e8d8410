// Stand-in for the maker's framework library: MD5 as 32 lowercase hex characters.
package com.fenlenex.framework.utils;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

public class MD5Utils {

    public static String md5(byte[] data) {
        return DigestUtils.md5DigestAsHex(data);
    }

    public static String string2MD5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }
}
