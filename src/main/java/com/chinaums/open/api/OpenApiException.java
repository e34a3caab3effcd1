/*
 * A checked exception that carries only a message; it has no constructor taking a cause.
 */
package com.chinaums.open.api;

/**
 * OpenApi调用的异常信息
 * 
 */
public class OpenApiException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message 异常描述
	 */
	public OpenApiException(String message) {
		super(message);
	}

}
