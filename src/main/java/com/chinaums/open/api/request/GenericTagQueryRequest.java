package com.chinaums.open.api.request;

import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.response.GenericTagQueryResponse;

/**
 * Real-time tag query. The whole business payload travels as the single JSON value data.
 */
public class GenericTagQueryRequest implements OpenApiRequest<GenericTagQueryResponse> {

	/**
	 * Only a blank data is rejected, and its contents are not checked. The reply is parsed into
	 * GenericTagQueryResponse, and a token is required.
	 */
	@ApiField(key = "data", required = true, desc = "json格式字符")
	private Object data;


	/**
	 * 返回结果类对象
	 * <p>
	 * the corresponding Response class for this API
	 * 
	 * @return Class<T> of the response instance
	 */
	@Override
	public Class<GenericTagQueryResponse> responseClass() {
		return GenericTagQueryResponse.class;
	}

	/**
	 * 版本号
	 * <p>
	 * The Version of the API
	 * 
	 * @return String of the api version
	 */
	@Override
	public String apiVersion() {
		return "v1";
	}

	/**
	 * 接口名称
	 * <p>
	 * The human-friendly name of this API
	 * 
	 * @return String of the api name
	 */
	@Override
	public String apiMethodName() {
		return "实时标签查询";
	}

	/**
	 * 商户请求对应的服务连接
	 * <p>
	 * The service code from OpenAPI merchant platform
	 * 
	 * @return String of the service code
	 */
	@Override
	public String serviceCode() {
		return "/datacenter/smartverification/tag/generic/query";
	}

	@Override
	public boolean needToken() {
		return true;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
