/*
 * Keeps one token per appId in a shared static cache, applying for a new one through OpenTokenUtil
 * on a miss and attaching it to the caller's context.
 */
package com.chinaums.open.api;

import com.chinaums.open.api.internal.util.OpenTokenUtil;
import com.chinaums.open.api.response.TokenResponse;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

/**
 * 上下文cache管理 
 */
public class OpenApiCache {

    // Max process time out for one call 
    public static final int MAX_PROCESS_TIMEOUT = 3600;

    /**
     * Entries are dropped 3600 seconds after they are written, whatever the token's own expiry.
     */
    public static Cache<String, Object> contextCache =
    CacheBuilder.newBuilder().expireAfterWrite(MAX_PROCESS_TIMEOUT, TimeUnit.SECONDS).build();

    /**
     * 从缓存中获取当前token，缓存中没有时重新申请
     * 
     * @param context OpenApiContext
     * @return 当前token
     */
    public static TokenResponse getCurrentToken(OpenApiContext context) {
        String appId = context.getAppId();
        TokenResponse token = (TokenResponse) contextCache.getIfPresent(appId);
        // On a miss a token is applied for; if that fails the null is put into the Guava cache,
        // which rejects null values, so the call throws and execute_ returns null.
        if (null == token) {
            token = OpenTokenUtil.getToken(context);
            contextCache.put(context.getAppId(), token);
        }
        context.setCurrentToken(token);
        return token;
    }   
}
