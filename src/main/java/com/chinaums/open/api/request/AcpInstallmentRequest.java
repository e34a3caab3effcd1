package com.chinaums.open.api.request;

import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.response.AcpInstallmentResponse;

/**
 * Installment request. All six fields are required and sent under their own names. validRequest
 * rejects any blank one before sending. The reply is parsed into AcpInstallmentResponse.
 */
public class AcpInstallmentRequest implements OpenApiRequest<AcpInstallmentResponse> {

	@ApiField(key = "merchantCode", required = true, desc = "商户号")
	private String merchantCode;
	@ApiField(key = "terminalCode", required = true, desc = "终端号")
	private String terminalCode;

	@ApiField(key = "systemTraceNum", required = true, desc = "系统跟踪号")
	private String systemTraceNum;

	/**
	 * Kept as text. Validation only checks that it is not blank, not that it is a number or of any
	 * format.
	 */
	@ApiField(key = "transactionAmount", required = true, desc = "交易金额")
	private String transactionAmount;

	@ApiField(key = "transactionCurrencyCode", required = true, desc = "交易币种")
	private String transactionCurrencyCode;
	
	/**
	 * Sent exactly as set. No encryption happens in this class.
	 */
	@ApiField(key = "encryptedData", required = true, desc = "加密数据")
	private String encryptedData;


	/**
	 * 返回结果类对象
	 * <p>
	 * the corresponding Response class for this API
	 * 
	 * @return Class<T> of the response instance
	 */
	@Override
	public Class<AcpInstallmentResponse> responseClass() {
		return AcpInstallmentResponse.class;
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
		return "一次性分期";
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
		return "/unionpay/acp/installment/request";
	}

	/**
	 * This call always requires an access token.
	 */
	@Override
	public boolean needToken() {
		return true;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public String getSystemTraceNum() {
		return systemTraceNum;
	}

	public void setSystemTraceNum(String systemTraceNum) {
		this.systemTraceNum = systemTraceNum;
	}

	public String getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public String getTransactionCurrencyCode() {
		return transactionCurrencyCode;
	}

	public void setTransactionCurrencyCode(String transactionCurrencyCode) {
		this.transactionCurrencyCode = transactionCurrencyCode;
	}

	public String getEncryptedData() {
		return encryptedData;
	}

	public void setEncryptedData(String encryptedData) {
		this.encryptedData = encryptedData;
	}

}
