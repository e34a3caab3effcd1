package com.chinaums.open.api;

/**
 * 请求消息类型接口定义
 * 
 */
public interface OpenApiRequest<T extends OpenApiResponse> {

	/**
	 * 响应消息类型获取接口
	 * 
	 * @return 响应消息类型
	 */
	Class<T> responseClass();

	/**
	 * 接口版本号主要应对接口扩展
	 * 
	 * @return 接口版本号
	 */
	String apiVersion();

	/**
	 * 请求消息的接口名称信息
	 * 
	 * @return 接口名称
	 */
	String apiMethodName();

	/**
	 * 请求消息的接口编码信息
	 * 
	 * @return 接口编码信息
	 */
	String serviceCode();

	/**
     * 是否需要token
     * 
     * @return 需要token时为true
     */
    boolean needToken();
}
