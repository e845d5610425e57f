/*
 * Turns the server config's OSS fields into a plain-text copy. The AES key is the MD5 digest of
 * the package name. Each of the four fields is Base64-decoded and then AES-decrypted with that
 * key. The whole call either gives a full copy or returns null.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.beans.ServerConfigBean;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务端配置中OSS的bucket、endpoint和密钥是加密下发的：每个字段为Base64编码的AES/ECB/PKCS5Padding密文，
 * 密钥为应用包名的MD5（16字节）
 */
public class CryptUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 解密服务端配置
     *
     * @return 解密后的副本（未加密的字段原样复制）；任一字段解密失败返回null
     */
    public static ServerConfigBean.Data getDecryptData(Context context, ServerConfigBean.Data data) {
        if (data == null) {
            return null;
        }
        try {
            // MD5 gives 16 bytes, so the key is AES-128. Any app with a different package name
            // gets a different key.
            byte[] key = MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes("UTF-8"));
            // The JSON round trip makes a separate copy, so the caller's data object is left
            // unchanged.
            ServerConfigBean.Data result = JSON.parseObject(JSON.toJSONString(data), ServerConfigBean.Data.class);
            result.setInBucket(decrypt(key, data.getInBucket()));
            result.setEndPoint(decrypt(key, data.getEndPoint()));
            result.setAccessKeyId(decrypt(key, data.getAccessKeyId()));
            result.setAccessKeySecret(decrypt(key, data.getAccessKeySecret()));
            return result;
        } catch (Exception e) {
            LogUtil.e("CryptUtils", "decrypt failed: " + e);
            return null;
        }
    }

    private static String decrypt(byte[] key, String value) throws Exception {
        // Null or empty fields are passed through as they are, without decrypting.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), "UTF-8");
    }
}
