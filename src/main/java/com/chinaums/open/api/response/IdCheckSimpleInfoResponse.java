package com.chinaums.open.api.response;

import com.chinaums.open.api.OpenApiResponse;

/**
 * 身份证验证的响应消息，只带返回码及返回信息
 * 
 */
public class IdCheckSimpleInfoResponse extends OpenApiResponse {

}
