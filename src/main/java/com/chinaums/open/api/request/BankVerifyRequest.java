package com.chinaums.open.api.request;

import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.response.BankVerifyResponse;

/**
 * Bank-card verification request. The whole business payload travels as the single JSON value
 * data.
 */
public class BankVerifyRequest implements OpenApiRequest<BankVerifyResponse> {

	/**
	 * Validation only rejects a blank data and never inspects its inner fields. The reply is
	 * parsed into BankVerifyResponse, and a token is required.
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
	public Class<BankVerifyResponse> responseClass() {
		return BankVerifyResponse.class;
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
		return "银行卡实名认证";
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
		return "/datacenter/smartverification/bankcard/verify";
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
