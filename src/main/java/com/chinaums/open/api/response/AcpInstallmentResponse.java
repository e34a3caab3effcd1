package com.chinaums.open.api.response;

import com.chinaums.open.api.OpenApiResponse;

/**
 * 一次性分期的响应消息，只带返回码及返回信息
 * 
 */
public class AcpInstallmentResponse extends OpenApiResponse {

}
