/*
 * Builds SHA-1 signatures and applies for access tokens. getToken returns the context's current
 * token while it is still valid; otherwise it calls acquireAccessToken up to the configured number
 * of times, 200 ms apart. acquireAccessToken posts the appId and appKey to the token URL, parses
 * the reply and stamps it with an effect time, a timeout and the ahead interval. Those values
 * decide validity and expiry in the two checks at the end.
 */
package com.chinaums.open.api.internal.util;

import com.chinaums.open.api.OpenApiContext;
import com.chinaums.open.api.constants.ConfigBean;
import com.chinaums.open.api.internal.util.converter.Converter;
import com.chinaums.open.api.internal.util.converter.JsonConverter;
import com.chinaums.open.api.internal.util.http.HttpTransport;
import com.chinaums.open.api.request.TokenRequest;
import com.chinaums.open.api.response.TokenResponse;

import java.security.MessageDigest;
import java.util.Date;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;

/**
 * TokenUtil工具类，签名生成及token申请
 * 
 */
public class OpenTokenUtil {
    
    /**
     * 类名称，用于日志
     */
    private static final String CLASS_NAME = OpenTokenUtil.class.getSimpleName();
    
    /**
     * 签名信息生成
     * 
     * @param appId 应用编码
     * @param timestamp 当前日期时间戳
     * @param nonce 随机数
     * @param appKey 开发者应用Key值
     * @return SHA-1签名的十六进制串，出错时返回空串
     */
    public static String generateSignature(String appId, String timestamp, String nonce, String appKey) {
        // The order appId, timestamp, nonce, appKey must match what the server signs, or the
        // signatures differ.
        String plaintext = appId + timestamp + nonce + appKey;
        try {
            MessageDigest poDigest = MessageDigest.getInstance("SHA-1");
            poDigest.update(plaintext.getBytes());
            byte[] messageDigest = poDigest.digest();
            StringBuffer hexString = new StringBuffer();
            
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255 before the hex conversion,
                // e.g. -1 gives "ff", not "ffffffff".
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                // Single-digit values are padded, e.g. 0x0a gives "0a", so 20 digest bytes always
                // give 40 hex characters.
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();
        } catch (Exception e) {
            OpenApiLogger.logError(e.getCause());
            return "";
        }
    }
    
    /**
     * 获取token，当前token有效时直接返回，否则按配置次数重试申请
     * 
     * @return token，申请失败时为null
     */
    public static TokenResponse getToken(OpenApiContext context) {
        int retry = 0;
        ConfigBean configBean = context.getConfigBean();
        TokenResponse acquiredToken = null;
        // Token expiry is only checked after the validity check, since the timeout check reads the
        // effect time, which validity guarantees is set.
        if (isTokenValid(context.getCurrentToken()) && !isTokenTimeout(context.getCurrentToken())) {
            return context.getCurrentToken();
        }
        
        // With 3 retries, retry goes 1, 2, 3: up to three attempts with a 200 ms sleep after the
        // first two failures, and after the third a log line instead of a sleep.
        while (retry++ < configBean.getTokenAcquireReties()) {
            acquiredToken = acquireAccessToken(context);
            if (null != acquiredToken) {
                break;
            }
            if (retry < configBean.getTokenAcquireReties()) {
                try {
                    Thread.sleep(200); // 200ms后重试
                } catch (Exception e) {
                    OpenApiLogger.logError(CLASS_NAME + " 重试token申请出错:" + e);
                    // 线程被中断时保留中断状态并停止重试
                    Thread.currentThread().interrupt();
                    break;
                }
            } else {
                OpenApiLogger.logError(CLASS_NAME + " 申请token超过重试次数 bye-bye");
            }
        }
        // Null when every attempt failed, when the wait between attempts was interrupted, or when
        // the configured retry count is zero or less.
        return acquiredToken;
    }
    
    private static TokenResponse acquireAccessToken(OpenApiContext context) {
        String response = "";
        String appId = context.getAppId();
        String appKey = context.getAppKey();
        ConfigBean configBean = context.getConfigBean();
        TokenRequest tokenRequest = new TokenRequest(appId, appKey);
        JSONObject jsonObj = JSONObject.fromObject(tokenRequest);
        // The token URL is built from the config version and token service code, not from the
        // request's own version.
        String url = context.getOpenServUrl().concat(configBean.getVersion()).concat(configBean.getTokenServiceCode());
        try {
            response = HttpTransport.getInstance().doPost(configBean.isProd(), url, null, jsonObj.toString());
            if(StringUtils.isBlank(response)) {
                throw new Exception(CLASS_NAME + "：服务提供方未返回");
            }
            Converter converter = new JsonConverter();
            TokenResponse tokenResponse = converter.toResponse(response, TokenResponse.class);
            // The effect time is this machine's clock when the reply arrives, and expiresIn
            // becomes the timeout in seconds.
            tokenResponse.setEffectTime(new Date());
            tokenResponse.setTimeout(tokenResponse.getExpiresIn());
            tokenResponse.setAheadInterval(configBean.getTokenAcquireAheadInterval());
            // A reply that carries no valid token, such as a refused application, is a failure too.
            if (!isTokenValid(tokenResponse)) {
                throw new Exception(CLASS_NAME + "：token申请失败:" + tokenResponse.getErrInfo());
            }
            return tokenResponse;
        } catch (Exception e) {
            OpenApiLogger.logError(CLASS_NAME + " exception:" + e);
            return null;
        }
    }
    
    /**
     * 判断token是否有效
     * @return
     */
    private static boolean isTokenValid(TokenResponse tokenBean) {
        // Valid means a non-blank access token, an effect time, and a timeout greater than both
        // zero and the ahead interval, e.g. 7200 and 600 pass, while 600 and 600 fail.
        return null != tokenBean && StringUtils.isNotBlank(tokenBean.getAccessToken()) && 
               null != tokenBean.getEffectTime() && tokenBean.getTimeout() > 0 && 
               tokenBean.getAheadInterval() > 0 && tokenBean.getTimeout() > tokenBean.getAheadInterval();
    }
    
    /**
     * 判断token是否超时
     * @return
     */
    private static boolean isTokenTimeout(TokenResponse tokenBean) {
        // With a timeout of 7200 and an ahead interval of 600, the token counts as expired once
        // more than 6600 seconds have passed since the effect time.
        int elapseInterval = (int) ((new Date().getTime() - tokenBean.getEffectTime().getTime()) / 1000);
        int maxEffectiveInterval = tokenBean.getTimeout() - tokenBean.getAheadInterval();
        boolean isTimeout = elapseInterval > maxEffectiveInterval;
        if (isTimeout) {
            OpenApiLogger.logError(CLASS_NAME + " exception:token过期了");
        }
        return isTimeout;
    }
}
