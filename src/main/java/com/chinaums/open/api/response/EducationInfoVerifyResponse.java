/*
 * Adds to the inherited code and message one untyped data value, which can be read but not set
 * here.
 */
package com.chinaums.open.api.response;

import com.chinaums.open.api.OpenApiResponse;

/**
 * 学历信息验证查询的响应消息
 * 
 */
public class EducationInfoVerifyResponse extends OpenApiResponse {

	/**
	 * 返回的业务数据，json格式字符
	 */
	private Object data;

	public Object getData() {
		return data;
	}

}
