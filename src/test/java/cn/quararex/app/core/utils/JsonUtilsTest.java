/*
 * Round-trip tests for JSON text and byte serialization of result objects, plus the ResultVO
 * factories and CollectionUtils helpers. They show that malformed JSON and empty bytes give null
 * rather than exceptions, that null serializes to zero bytes, and that a non-integer code passed
 * to valueOfError leaves the code at 0.
 */
package cn.quararex.app.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.quararex.app.core.base.dto.ResultDTO;
import cn.quararex.app.core.base.dto.ResultFactory;
import cn.quararex.app.core.base.vo.ResultVO;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.TypeReference;

public class JsonUtilsTest {

	@Test
	public void jsonRoundTrips() {
		ResultDTO dto = ResultFactory.failure("IllegalArgument", "参数不合法");
		String json = JsonUtils.toJson(dto);
		ResultDTO back = JsonUtils.toObject(json, ResultDTO.class);
		assertEquals("IllegalArgument", back.getMessageCode());
		assertEquals("参数不合法", back.getMessage());
		StringWriter writer = new StringWriter();
		JsonUtils.writeValue(writer, dto);
		// writeValue must produce exactly the same text as toJson.
		assertEquals(json, writer.toString());

		// The TypeReference keeps the element type, so the numbers come back as Integers.
		List<Integer> list = JsonUtils.toObject("[1,2]", new TypeReference<List<Integer>>() { });
		assertEquals(Arrays.asList(1, 2), list);
		assertEquals(Arrays.asList("a"), JsonUtils.toArray("[\"a\"]", String.class));
		assertNull(JsonUtils.toObject("{bad", ResultDTO.class));
	}

	@Test
	public void serializeRoundTrips() {
		ResultDTO dto = ResultFactory.failure("SystemException", "系统异常");
		ResultDTO back = (ResultDTO) SerializeUtil.deserialize(SerializeUtil.serialize(dto), ResultDTO.class);
		assertEquals("系统异常", back.getMessage());
		assertEquals(0, SerializeUtil.serialize(null).length);
		assertNull(SerializeUtil.deserialize(new byte[0], ResultDTO.class));
	}

	@Test
	public void resultVoFactories() {
		ResultVO<String> ok = ResultVO.valueOfSuccess("v", "好");
		assertTrue(ok.isSuccess());
		assertEquals("v", ok.getValue());
		ResultVO<Object> error = ResultVO.valueOfError("错", 7);
		assertEquals(7, error.getMsgCode());
		// A String code such as "x" is not used, leaving 0.
		assertEquals(0, ResultVO.valueOfError("错", "x").getMsgCode());
		assertEquals(false, ResultFactory.failure("c", "m").isSuccess());
	}

	@Test
	public void collections() {
		assertTrue(CollectionUtils.isEmpty(null));
		assertTrue(CollectionUtils.isNotEmpty(Arrays.asList(1)));
		assertEquals(Arrays.asList(1, 2), CollectionUtils.convertIteratorToList(Arrays.asList(1, 2).iterator()));
		// A null iterator gives an empty list, not null.
		assertEquals(Collections.emptyList(), CollectionUtils.convertIteratorToList(null));
	}
}
