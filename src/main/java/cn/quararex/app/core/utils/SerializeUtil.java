/*
 * Converts objects to UTF-8 JSON bytes and back with fastjson, reporting write errors as Spring
 * Data Redis SerializationException. A null value becomes an empty array, and a null or empty
 * array reads back as null, so null survives a round trip.
 */
package cn.quararex.app.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.Charset;

import org.springframework.data.redis.serializer.SerializationException;

/**
* @Description 序列化/反序列化工具类
*/
public class SerializeUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset charset = UTF8;
    /**
     * An empty feature list, so fastjson serializes with its default settings.
     */
    private static SerializerFeature[] features = {};

    public static byte[] serialize(Object value) throws SerializationException {
        if (value == null)
            return new byte[0];
        try {
            String json = JSON.toJSONString(value, features);
            return json.getBytes(charset);
        }
        catch (Exception ex) {
            throw new SerializationException("Could not write JSON: " + ex.getMessage(), ex);
        }
    }

    public static Object deserialize(byte[] bytes, Class clazz) throws SerializationException {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Parse errors here are not wrapped, so fastjson's own exception reaches the caller.
        return JSON.parseObject(bytes, 0, bytes.length, charset.newDecoder(), clazz);
    }
}
