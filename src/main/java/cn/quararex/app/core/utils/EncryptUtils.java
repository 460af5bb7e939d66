/*
 * Returns the lowercase SHA-1 hex digest of appId, appSecret and timestamp joined as one string;
 * for example "app", "secret", 1 hash the text appsecret1.
 */
package cn.quararex.app.core.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 功能描述:加密工具类
 */
public final class EncryptUtils {

    /**
     * 禁止实例化
     */
    private EncryptUtils() {
    }

    /**
     * 功能描述:appId + appSecret + timestamp 的SHA-1摘要(小写十六进制)
     */
    public static String encryptBySha1(String appId, String appSecret, long timestamp) {
        return DigestUtils.sha1Hex(appId + appSecret + timestamp);
    }
}
