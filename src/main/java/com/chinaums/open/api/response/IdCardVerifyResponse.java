/*
 * Adds one read-only data field of type Object to the return code and message of its base.
 */
package com.chinaums.open.api.response;

import com.chinaums.open.api.OpenApiResponse;

/**
 * 身份证核查(政通实名认证)的响应消息
 * 
 */
public class IdCardVerifyResponse extends OpenApiResponse {

	/**
	 * 返回的业务数据，json格式字符
	 */
	private Object data;

	public Object getData() {
		return data;
	}

}
