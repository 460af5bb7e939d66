/*
 * Wraps fastjson to turn JSON text into objects, lists or generic types, and objects into strings
 * or a Writer. Each parse method first checks its arguments with Spring's Assert, which throws
 * IllegalArgumentException outside the try block. Any parse exception inside the try becomes a
 * warn log and a null result. The methods share only the logger.
 */
package cn.quararex.app.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * 
* json处理工具类

 */
public class JsonUtils {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(JsonUtils.class);

	private JsonUtils() {
	}

	/**
	 * 
	 * 对象转化json串

	 */
	public static String toJson(Object value) {
		try {
			return JSON.toJSONString(value);
		} catch (Exception e) {
			// Errors never reach the caller; a null return is the only sign of failure, and the
			// value is logged through its toString.
			LOGGER.warn("Generate JSON String Error: " + value, e);
			return null;
		}
	}

	/**
	 * 
	 * json串转化对象

	 */
	public static <T> T toObject(String json, Class<T> valueType) {
		// A null, empty or whitespace-only json throws IllegalArgumentException here rather than
		// returning null, because the check sits before the try.
		Assert.hasText(json);
		Assert.notNull(valueType);

		try {
			return JSON.parseObject(json, valueType);
		} catch (Exception e) {
			LOGGER.warn("Parse JSON String Error: " + json, e);
			return null;
		}
	}

	// 转换数组
	public static <T> List<T> toArray(String json, Class<T> valueType) {
		Assert.hasText(json);
		Assert.notNull(valueType);

		try {
			return JSON.parseArray(json, valueType);
		} catch (Exception e) {
			LOGGER.warn("Parse JSON String Error: " + json, e);
			return null;
		}
	}

	public static <T> T toObject(String json, TypeReference<T> typeReference) {
		Assert.hasText(json);
		Assert.notNull(typeReference);

		try {
			return JSON.parseObject(json, typeReference);
		} catch (Exception e) {
			LOGGER.warn("Parse JSON String Error: " + json, e);
			return null;
		}
	}

	/**
	 * Same contract as the Class overload, but the target can be any reflect Type, for example a
	 * ParameterizedType describing a List of some element class.
	 */
	public static <T> T toObject(String json, Type javaType) {
		Assert.hasText(json);
		Assert.notNull(javaType);

		try {
			return JSON.parseObject(json, javaType);
		} catch (Exception e) {
			LOGGER.warn("Parse JSON String Error: " + json, e);
			return null;
		}
	}

	public static void writeValue(Writer writer, Object value) {
		try {
			// A failure is only logged, and this method returns normally either way.
			JSON.writeJSONStringTo(value, writer);
		} catch (Exception e) {
			LOGGER.warn("Generate JSON String Error: " + value, e);
		}
	}
}
