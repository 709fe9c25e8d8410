/*
 * Decrypts base64 ciphertext with AES in CBC mode, base64-decoding the key and IV first, and
 * returns the plaintext as UTF-8 text.
 */
package com.fenlenex.member.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 小程序加密数据解密：AES-128-CBC，PKCS#7 填充，密钥为 session_key，数据、密钥与向量均为 base64
 */
public class AesUtil {

    public static String decrypt(String data, String key, String iv) {
        try {
            // Java's PKCS5Padding name applies the PKCS#7 scheme to AES's 16-byte blocks.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(iv)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("小程序数据解密失败", e);
        }
    }
}
