/*
 * Sends one API call: checks that the server URL, appId and appKey are set, lets the parser
 * validate the request into a body string, and fills a fresh OpenApiContext with a request id, the
 * target URL and the credentials. Requests that need a token take it through OpenApiCache, which
 * stores it on the context for HttpTransport; the others post the body with the caller's token.
 * The reply is parsed into the request's response class. Any failure along this path is logged and
 * turns into a null result, not an exception.
 */
package com.chinaums.open.api;

import com.chinaums.open.api.constants.ConfigBean;
import com.chinaums.open.api.internal.util.OpenApiLogger;
import com.chinaums.open.api.internal.util.http.HttpTransport;
import com.chinaums.open.api.parser.json.ObjectJsonParser;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * 通讯客户端实例
 * 
 */
public class DefaultOpenApiClient implements OpenApiClient {
    
    /**
     * Prefix for this class's log lines.
     */
    private static final String CLASS_NAME = DefaultOpenApiClient.class.getSimpleName();
    
    private String serverUrl;
    private String appId;
    private String appKey;
    /**
     * Charset used to re-decode the reply; it stays null with the three-argument constructor, and
     * the reply is then parsed as received.
     */
    private String encodeCharSet;
    
    public DefaultOpenApiClient(String serverUrl, String appId, String appKey){
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.appKey = appKey;
    }
    public DefaultOpenApiClient(String serverUrl, String appId, String appKey, String encodeCharSet){
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.appKey = appKey;
        this.encodeCharSet = encodeCharSet;
    }

    @Override
    public <T extends OpenApiResponse> T execute(OpenApiRequest<T> openApiRequest) throws OpenApiException {
        // Runs with no token and with the client's own response charset.
        return execute(openApiRequest, null, this.encodeCharSet);
    }
    
    public <T extends OpenApiResponse> T execute(OpenApiRequest<T> openApiRequest, String token) throws OpenApiException {
        return execute(openApiRequest, token, this.encodeCharSet);
    }
    
    /**
     * A JSON parser is built for each call from the response class the request declares.
     */
    public <T extends OpenApiResponse> T execute(OpenApiRequest<T> openApiRequest, String token, String encodeCharSet) throws OpenApiException {
        
        OpenApiParser<T> openApiParser = new ObjectJsonParser<T>(openApiRequest.responseClass());
        return execute_(openApiRequest, openApiParser, token, encodeCharSet);
    }
    
    /**
     * http通信逻辑，生成上下文信息，进行参数判断，如果异常，返回null
     * @param openApiRequest 请求对象
     * @return OpenApiResponse实例对象或null（异常情下）
     */
    public <T extends OpenApiResponse> T execute_(OpenApiRequest<T> openApiRequest,
                                    OpenApiParser<T> openApiParser, String token, String encodeCharSet) {
        // A new ConfigBean per call means every call uses its defaults, for example a
        // non-production post and version "v1" for the token URL.
        ConfigBean configBean = new ConfigBean();
        OpenApiContext context = new OpenApiContext();
        T trsp = null;
        String response = "";
        try {
            // These checks throw inside the try, so a missing setting is logged and execute_
            // returns null instead of raising.
            if (StringUtils.isBlank(serverUrl)) {
                throw new OpenApiException("通讯地址未设置");
            }
            if (StringUtils.isBlank(appId)) {
                throw new OpenApiException("开发者appId未设置");
            }
            if (StringUtils.isBlank(appKey)) {
                throw new OpenApiException("开发者appKey未设置");
            }
            String request = openApiParser.validRequest(openApiRequest);
            context.setStartTime(System.currentTimeMillis());
            // A random UUID with its dashes removed gives a 32-character hex request id.
            context.setRequestId(UUID.randomUUID().toString().replace("-", ""));
            context.setOpenServUrl(serverUrl);
            // The parts are joined with no separator, so the separators must be in the values,
            // e.g. "base/" + "v1" + "/pay" gives "base/v1/pay".
            String url = serverUrl.concat(openApiRequest.apiVersion()).concat(openApiRequest.serviceCode());
            context.setApiServiceUrl(url);
            context.setApiMethodName(openApiRequest.apiMethodName());
            context.setVersion(openApiRequest.apiVersion());
            context.setAppId(appId);
            context.setAppKey(appKey);
            context.setConfigBean(configBean);
            context.setServiceCode(openApiRequest.serviceCode());
            // Here the token argument is ignored; the token comes from the cache, or a new one is
            // applied for, and travels on the context.
            if(openApiRequest.needToken()) {
                OpenApiCache.getCurrentToken(context);
                response = HttpTransport.getInstance()
                                        .doPost(context, request);
            } else {
                response = HttpTransport.getInstance()
                        .doPost(configBean.isProd(), url, token, request);
            }
            
            if (StringUtils.isBlank(response)) {
                throw new OpenApiException("服务提供方未返回");
            }
            
            if(StringUtils.isNotBlank(encodeCharSet)) {
                // The reply's bytes in the platform default charset are decoded again with the
                // given charset before parsing.
                trsp =  openApiParser.parse(new String(response.getBytes(), encodeCharSet));
            } else {
                trsp =  openApiParser.parse(response);
            }
            
        } catch (Exception e) {
            OpenApiLogger.logError(CLASS_NAME + " SDK异常:"+e.getStackTrace());
            e.printStackTrace();
        }
        // The end time is recorded after the catch, so it is set whether the call succeeded or
        // not.
        context.setEndTime(System.currentTimeMillis());
        return trsp;
    }
}
