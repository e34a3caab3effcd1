package com.chinaums.open.api.internal.util.converter;

import com.chinaums.open.api.OpenApiException;
import com.chinaums.open.api.OpenApiResponse;
import com.chinaums.open.api.internal.util.FieldUtils;

import java.lang.reflect.Field;
import java.text.ParseException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * JSON格式转换器
 */
public class JsonConverter implements Converter {

	/**
	 * Fills the response bean from JSON keys named exactly like its fields, including inherited
	 * ones. A missing key or a JSON null passes null to the setter. Present values are converted to
	 * text and trimmed first.
	 */
	@Override
	public <T extends OpenApiResponse> T toResponse(String responseData,
			Class<T> bizResponseClass) throws OpenApiException,
			IllegalAccessException, InstantiationException, ParseException,
			ClassNotFoundException {
		JSONObject jsonObj = JSONObject.fromObject(responseData);
		T bean = bizResponseClass.newInstance();
		Class<?> clazz = bean.getClass();
		// Walks the class and each superclass, stopping before Object, so inherited response
		// fields are filled too.
		do {
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				// 将bean的字段名称转化为JSON串字段
				String key = field.getName();
				String value = jsonObj.get(key) == null
						|| jsonObj.get(key) instanceof JSONNull ? null : jsonObj.get(
						key).toString().trim();
				FieldUtils.setFieldValueByTypeAndFormat(field, bean, value,
						null);
			}
			clazz = clazz.getSuperclass();
		} while (!clazz.getName().equals(Object.class.getName()));

		return bean;
	}

}
