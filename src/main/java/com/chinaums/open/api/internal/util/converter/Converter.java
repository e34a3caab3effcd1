package com.chinaums.open.api.internal.util.converter;

import com.chinaums.open.api.OpenApiException;
import com.chinaums.open.api.OpenApiResponse;

import java.text.ParseException;

/**
 * 对象格式转换器
 */
public interface Converter {

	/**
	 * 将返回数据转换为开放平台的返回对象
	 * 
	 * @param responseData
	 * @param bizResponseClass
	 * @return
	 */
	<T extends OpenApiResponse> T toResponse(String responseData,
			Class<T> bizResponseClass) throws OpenApiException,
			IllegalAccessException, InstantiationException, ParseException,
			ClassNotFoundException;

}
