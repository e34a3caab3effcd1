/*
 * Mutable holder for the settings and results of a call. The server and service URLs, app id and
 * key, configuration and current token can be both read and written. Timing, request id, method
 * name, version, service code and the raw request and response text have setters only in this
 * class. No setter checks its argument, so nulls and blanks are stored as given, and later readers
 * must handle them.
 */
package com.chinaums.open.api;

import com.chinaums.open.api.constants.ConfigBean;
import com.chinaums.open.api.response.TokenResponse;

/**
 * 一次调用的上下文信息
 * 
 */
public class OpenApiContext {

    private long startTime;
    private long endTime;
    private String requestId;
    private String openServUrl;
    private String apiServiceUrl;
    private String apiMethodName;
    private String version;
    private String appId;
    private String appKey;
    private String serviceCode;
    /**
     * The request and response are kept as raw text, not as parsed objects.
     */
    private String request;
    private String response;
    private ConfigBean configBean;
    /**
     * Besides the access token, a TokenResponse carries its effect time, its lifetime and an
     * early-expiry interval.
     */
    private TokenResponse currentToken;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOpenServUrl() {
        return openServUrl;
    }

    public void setOpenServUrl(String openServUrl) {
        this.openServUrl = openServUrl;
    }

    public String getApiServiceUrl() {
        return apiServiceUrl;
    }

    public void setApiServiceUrl(String apiServiceUrl) {
        this.apiServiceUrl = apiServiceUrl;
    }

    public void setApiMethodName(String apiMethodName) {
        this.apiMethodName = apiMethodName;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    public TokenResponse getCurrentToken() {
        return currentToken;
    }

    public void setCurrentToken(TokenResponse currentToken) {
        this.currentToken = currentToken;
    }
}
