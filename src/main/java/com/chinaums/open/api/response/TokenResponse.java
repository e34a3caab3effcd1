/*
 * Reply of the token request. The access token and its lifetime in seconds have getters only, so
 * they come from the reply itself; the tests' reply carries expiresIn 7200. The effect time,
 * timeout and early-expiry interval also have setters, so they can be stamped after the reply is
 * received, and stay null or 0 until then.
 */
package com.chinaums.open.api.response;

import com.chinaums.open.api.OpenApiResponse;

import java.util.Date;

/**
 * 获取开放平台token的响应消息
 * 
 */
public class TokenResponse extends OpenApiResponse {

	/**
	 * 访问令牌
	 */
	private String accessToken;

	/**
	 * 有效期（秒）
	 */
	private int expiresIn;

	/**
	 * 生效时间，收到响应时的本地时间
	 */
	private Date effectTime;

	/**
	 * 超时时间（秒）
	 */
	private int timeout;

	/**
	 * 提前失效的间隔（秒）
	 */
	private int aheadInterval;

	public String getAccessToken() {
		return accessToken;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public Date getEffectTime() {
		return effectTime;
	}

	public void setEffectTime(Date effectTime) {
		this.effectTime = effectTime;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getAheadInterval() {
		return aheadInterval;
	}

	public void setAheadInterval(int aheadInterval) {
		this.aheadInterval = aheadInterval;
	}

}
