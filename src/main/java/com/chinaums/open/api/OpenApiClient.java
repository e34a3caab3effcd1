package com.chinaums.open.api;

/**
 * 通讯客户端接口定义
 * 
 */
public interface OpenApiClient {
	
	/**
	 * OpenApi执行接口
	 * 
	 * @param openApiRequest
	 *            OpenApiRequest实际请求对象
	 * @param <T>
	 *            返回的响应消息，要求是OpenApiResponse的实例子类
	 * @return 返回的响应消息
	 * @throws OpenApiException
	 *             OpenApi调用的异常信息
	 */
	<T extends OpenApiResponse> T execute(OpenApiRequest<T> openApiRequest) throws OpenApiException;

}
