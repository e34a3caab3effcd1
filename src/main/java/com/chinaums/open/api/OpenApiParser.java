package com.chinaums.open.api;

/**
 * 通讯解析处理接口
 * 1.校验请求业务参数
 * 2.对返回的响应消息体进行解析
 * 
 */
public interface OpenApiParser<T extends OpenApiResponse> {
	/**
	 * 请求校验接口定义，主要是业务必录信息校验
	 * 
	 * @param openApiRequest
	 *            OpenApiRequest实际请求对象
	 * @return 校验通过的请求字符串信息
	 * @throws OpenApiException OpenApiException定义的异常
	 */
	String validRequest(OpenApiRequest<T> openApiRequest) throws OpenApiException;

	/**
	 * 响应消息解析接口定义<br>
	 * 
	 * @param rsp 响应消息String对象
	 * @return OpenApiResponse对象
	 * @throws OpenApiException OpenApiException定义的异常
	 */
	T parse(String rsp) throws OpenApiException;


}
