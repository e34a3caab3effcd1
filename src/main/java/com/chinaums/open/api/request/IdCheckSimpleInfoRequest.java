package com.chinaums.open.api.request;

import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.response.IdCheckSimpleInfoResponse;

/**
 * ID check request with two required flat fields. It needs a token, and the reply is parsed into
 * IdCheckSimpleInfoResponse.
 */
public class IdCheckSimpleInfoRequest implements OpenApiRequest<IdCheckSimpleInfoResponse> {

	/**
	 * No key is given, so the JSON key is the field name. The name only labels errors, so a blank
	 * value gives "certifId[certifId]不能为空".
	 */
	@ApiField(name = "certifId", required = true, desc = "公民身份号码")
	private String certifId;

	@ApiField(name = "name", required = true, desc = "姓名")
	private String name;


	/**
	 * 返回结果类对象
	 * <p>
	 * the corresponding Response class for this API
	 * 
	 * @return Class<T> of the response instance
	 */
	@Override
	public Class<IdCheckSimpleInfoResponse> responseClass() {
		return IdCheckSimpleInfoResponse.class;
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
		return "身份证验证";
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
		return "/creditcheck/idcheck/simpleinfo";
	}

	@Override
	public boolean needToken() {
		return true;
	}

	public String getCertifId() {
		return certifId;
	}

	public void setCertifId(String certifId) {
		this.certifId = certifId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
