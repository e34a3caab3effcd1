/*
 * Abstract base of every reply type: it holds the return code and message, with getters but no
 * setters here.
 */
package com.chinaums.open.api;

/**
 * 响应消息基类，所有响应消息都带有平台的返回码及返回信息
 * 
 */
public abstract class OpenApiResponse {

	/**
	 * 返回码
	 */
	private String errCode;

	/**
	 * 返回信息
	 */
	private String errInfo;

	public String getErrCode() {
		return errCode;
	}

	public String getErrInfo() {
		return errInfo;
	}

}
