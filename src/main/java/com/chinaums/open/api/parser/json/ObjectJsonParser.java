/*
 * Turns response JSON into a typed response bean and checks outgoing request beans against their
 * ApiField rules. parse hands the work to JsonConverter; for the four reflective or parse
 * exceptions it catches, it logs and returns null instead of throwing. validRequest serializes the
 * request to JSON and walks the request class and each superclass below Object. For every
 * ApiField-annotated field it checks the required flag and the length limits against that field's
 * JSON value, then returns the JSON text it validated.
 */
package com.chinaums.open.api.parser.json;

import com.chinaums.open.api.OpenApiException;
import com.chinaums.open.api.OpenApiParser;
import com.chinaums.open.api.OpenApiRequest;
import com.chinaums.open.api.OpenApiResponse;
import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.internal.util.OpenApiLogger;
import com.chinaums.open.api.internal.util.converter.Converter;
import com.chinaums.open.api.internal.util.converter.JsonConverter;

import java.lang.reflect.Field;
import java.text.ParseException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * JSON转换为OpenApiResponse实体对象处理类
 */
public class ObjectJsonParser<T extends OpenApiResponse> implements
		OpenApiParser<T> {

	/**
	 * 返回结果类
	 */
	private Class<T> class_ = null;
	
	

	public ObjectJsonParser(Class<T> class_) {
		this.class_ = class_;
	}

	@Override
	public T parse(String responseData) throws OpenApiException {
		// A new converter per call; JsonConverter holds no fields, so nothing is shared between
		// calls.
		Converter converter = new JsonConverter();
		try {
			return converter.toResponse(responseData, class_);
		} catch (IllegalAccessException e) {
			OpenApiLogger.logError(e);
		} catch (InstantiationException e) {
			OpenApiLogger.logError(e);
		} catch (ParseException e) {
			OpenApiLogger.logError(e);
		} catch (ClassNotFoundException e) {
			OpenApiLogger.logError(e);
		}
		// Reached only after one of the caught exceptions was logged; an OpenApiException from the
		// converter propagates instead.
		return null;

	}

	@SuppressWarnings("rawtypes")
	@Override
	public String validRequest(OpenApiRequest<T> request)
			throws OpenApiException {
		// Values are read from this JSON form rather than from the fields, so each field is looked
		// up under its key.
		JSONObject jsonObj = JSONObject.fromObject(request);
		Class<?> clazz = request.getClass();
		do {
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				// 将bean的字段名称转化为JSON串字段
				String fieldName = field.getName();
				String name = fieldName;
				// Both default to the field name; an ApiField annotation can replace them, and
				// name appears only in error messages.
				String key = fieldName;

				boolean required = false;
				// -1 means no limit for that check.
				int length = -1;
				int minLength = -1;
				int maxLength = -1;
				if (field.isAnnotationPresent(ApiField.class)) {
					ApiField requestMark = field.getAnnotation(ApiField.class);
					String markKey = requestMark.key();
					// An empty annotation key keeps the field name as the JSON key.
					if (markKey != null && !markKey.equals("")) {
						key = markKey;
					}
					name = requestMark.name();
					required = requestMark.required();
					length = requestMark.length();
					minLength = requestMark.minLength();
					maxLength = requestMark.maxLength();

					// The value is trimmed first, so " ab " counts as length 2. A blank value only
					// fails when required and skips the length checks.
					// A JSON null (JSONNull for an unset Object) counts as no value.
					String value = jsonObj.get(key) == null
							|| jsonObj.get(key) instanceof JSONNull ? null : jsonObj
							.get(key).toString().trim();
					if (StringUtils.isBlank(value) && required) {
						throw new OpenApiException(name + "[" + key + "]不能为空");
					}
					if (StringUtils.isNotBlank(value)) {
						// Example: with length=8, the value "1234567" throws here, and the
						// minLength and maxLength checks are never reached.
						if (length != -1 && value.length() != length) {
							throw new OpenApiException(name + "[" + key
									+ "]长度必须为:" + length);
						}
						if (minLength != -1 && value.length() < minLength) {
							throw new OpenApiException(name + "[" + key
									+ "]长度必须大于等于:" + minLength);
						}
						if (maxLength != -1 && value.length() > maxLength) {
							throw new OpenApiException(name + "[" + key
									+ "]长度必须小于等于:" + maxLength);
						}
					}
				}
			}
			// The do-while always checks the request class itself, then stops once the next
			// superclass is Object.
			clazz = clazz.getSuperclass();
		} while (!clazz.getName().equals(Object.class.getName()));

		return jsonObj.toString();

	}
}
