/*
 * Builds the request for the token/access path, which returns a TokenResponse. The constructor
 * takes the developer id and key, stamps the current time and a fresh random nonce, and then signs
 * all four values through OpenTokenUtil. Unlike the data requests, needToken returns false here.
 */
package com.chinaums.open.api.request;

import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.internal.util.OpenTokenUtil;
import com.chinaums.open.api.response.TokenResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class TokenRequest implements OpenApiRequest<TokenResponse> {

    @Override
    public Class<TokenResponse> responseClass() {
        return TokenResponse.class;
    }

    @Override
    public String apiVersion() {
        return "v1";
    }

    @Override
    public String apiMethodName() {
        return "获取开放平台token";
    }

    @Override
    public String serviceCode() {
        return "/token/access";
    }

    /**
     * This request is the one that fetches the platform token, so it does not ask for one itself.
     */
    @Override
    public boolean needToken() {
        return false;
    }

    @ApiField(name = "appId", required = true, desc = "开放平台开发者id")
    private String appId;
    @ApiField(name = "appKey", required = true, desc = "开放平台开发者key")
    private String appKey;
    @ApiField(name = "时间戳", required = true)
    private String timestamp;
    @ApiField(name = "随机数", required = true)
    private String nonce;
    @ApiField(name = "SHA1签名字符", required = true)
    private String signature;

    public TokenRequest(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;

        // The pattern yields 14 digits, year down to second, in the JVM default time zone.
        this.timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // A random UUID string is 36 characters, hex digits in five groups split by hyphens, so
        // each new request gets its own nonce.
        this.nonce = UUID.randomUUID().toString() ;
        // This step must come last, because the getters read the timestamp and nonce set just
        // above. The arguments go in the order appId, timestamp, nonce, appKey. The setters below
        // do not recompute this value.
        this.signature = OpenTokenUtil.generateSignature(getAppId(),getTimestamp(),getNonce(),getAppKey()) ;


    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
