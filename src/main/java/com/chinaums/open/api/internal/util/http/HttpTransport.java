/*
 * Sends a request string as a UTF-8 JSON POST body through one OkHttpClient shared by every caller
 * and returns the response body as text. getInstance has to run before either doPost, because it
 * is what creates the client; until then okHttpClient is null. One doPost takes the URL and an
 * optional token directly. The other reads the URL, token and production flag from an
 * OpenApiContext and also records the request and response on that context. Outside production
 * both log the URL and the request body, and both log every response body.
 */
package com.chinaums.open.api.internal.util.http;

import com.chinaums.open.api.OpenApiContext;
import com.chinaums.open.api.constants.ConfigBean;
import com.chinaums.open.api.internal.util.OpenApiLogger;
import com.chinaums.open.api.response.TokenResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class HttpTransport implements IHttpTransport{
	
	private static OkHttpClient okHttpClient;

	private static HttpTransport instance = null ;


	private HttpTransport() {};

	/**
	 * Synchronized so that concurrent first calls create only one instance and one client; later
	 * calls return the same object.
	 */
	public static synchronized HttpTransport getInstance() {
		if (instance == null) {
			instance = new HttpTransport();
			initialize();
		}
		return instance;
	}

	private static void initialize() {
		okHttpClient = new OkHttpClient();
	}
	
	/**
	 * MediaType  此类型用于内容作为请求主体发送到Web服务器,定义内容类型。“内容类型”头的值指定为JSON的字符串
	 */
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	 
	public String doPost(boolean isProd,String url,String token,String requestString) throws Exception {
		Request request = null;
		RequestBody requestBody = RequestBody.create(JSON, requestString);
		String responseInfo = "";
		if(!isProd){
			OpenApiLogger.logInfo("url:" + url);
			OpenApiLogger.logInfo("requst params:" + requestString);
		}
		// A null or blank token sends no Authorization header; otherwise the header is the token
		// after the OPEN-ACCESS-TOKEN AccessToken= prefix.
		if(StringUtils.isNotBlank(token)){
			request =  new Request.Builder().url(url).addHeader("Authorization","OPEN-ACCESS-TOKEN AccessToken="+token).post(requestBody).build();
		}else{
			request = new Request.Builder().url(url).post(requestBody).build();
		}
		try {
			Response response =  okHttpClient.newCall(request).execute();
			responseInfo = response.body().source().readUtf8();
			OpenApiLogger.logInfo("response :" + responseInfo);
			return responseInfo;
		} catch (Exception e) {
			OpenApiLogger.logError("通讯网络异常： " + e.getStackTrace());
			// Rethrown after logging, so the caller still sees the original exception.
			throw e;
		}
	}
	
	public String doPost(OpenApiContext cxt,String requestString) throws Exception{
		String url = cxt.getApiServiceUrl();
		ConfigBean configBean = cxt.getConfigBean();
		// The request is stored on the context before sending, so it is recorded even when the
		// call fails.
		cxt.setRequest(requestString);
		Request request = null;
		RequestBody requestBody = RequestBody.create(JSON, requestString);
		String responseInfo = "";
		if(!configBean.isProd()){
			OpenApiLogger.logInfo("url:" + url);
			OpenApiLogger.logInfo("requst params:" + requestString);
		}
		TokenResponse token  = cxt.getCurrentToken();
		// Unlike the other overload, the Authorization header is added unconditionally here, from
		// the context's current token.
		request = new Request.Builder().url(url).addHeader("Authorization","OPEN-ACCESS-TOKEN AccessToken="+token.getAccessToken()).post(requestBody).build();
		try {
			Response response =  okHttpClient.newCall(request).execute();
			OpenApiLogger.logInfo("服务端返回code："+ response.code() + " message:" + response.message());
			responseInfo = response.body().source().readUtf8();
			// Set only after the whole body has been read, so a failed read leaves the context's
			// response unchanged.
			cxt.setResponse(responseInfo);
			OpenApiLogger.logInfo("response :" + responseInfo);
			return responseInfo;
		} catch (Exception e) {
			OpenApiLogger.logError("通讯网络异常： " + e.getStackTrace());
			throw e;
		}
	}
}
