package com.chinaums.open.api.internal.util.http;

import com.chinaums.open.api.OpenApiContext;

/**
 * Sends a JSON body by POST and returns the response text. Callers must handle any Throwable.
 */
public interface IHttpTransport {
	
	/**
	 * 远程通讯组件
	 * 
	 * @param isProd 是否是生产环境
	 * @param reqUrl 请求地址
	 * @param token 访问令牌
	 * @param requestString 请求参数
	 * @return
	 * @throws Throwable
	 */
    String doPost(boolean isProd,String reqUrl,String token,String requestString) throws Throwable;
    
    /**
	 * 远程通讯组件
	 * @param cxt OpenApiContext
	 * @param requestString 请求参数
	 * @return
	 * @throws Throwable
	 */
	String doPost(OpenApiContext cxt,String requestString) throws Throwable;

}
