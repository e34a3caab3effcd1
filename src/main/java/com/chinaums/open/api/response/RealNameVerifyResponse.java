/*
 * Reply type extending the base with a data field typed as Object, which can be read but never set
 * here.
 */
package com.chinaums.open.api.response;

import com.chinaums.open.api.OpenApiResponse;

/**
 * 实名认证的响应消息
 * 
 */
public class RealNameVerifyResponse extends OpenApiResponse {

	/**
	 * 返回的业务数据，json格式字符
	 */
	private Object data;

	public Object getData() {
		return data;
	}

}
