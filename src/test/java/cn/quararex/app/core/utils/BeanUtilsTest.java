/*
 * Tests BeanUtils copying between beans whose same-named properties differ in type: flag character
 * to Boolean, Date to and from the yyyy-MM-dd HH:mm:ss string, String to BigDecimal, and other
 * types copied as they are. It also shows that an unknown flag maps to null, an unparseable date
 * makes the whole result null, and underscore map keys fill camel-case properties.
 */
package cn.quararex.app.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BeanUtilsTest {

	/**
	 * Source and Target share property names but not types, so each pair tests one conversion;
	 * tags keeps the same type on both sides.
	 */
	public static class Source {
		private Character flag;
		private Date created;
		private String updated;
		private String amount;
		private List<String> tags;

		public Character getFlag() { return flag; }
		public void setFlag(Character flag) { this.flag = flag; }
		public Date getCreated() { return created; }
		public void setCreated(Date created) { this.created = created; }
		public String getUpdated() { return updated; }
		public void setUpdated(String updated) { this.updated = updated; }
		public String getAmount() { return amount; }
		public void setAmount(String amount) { this.amount = amount; }
		public List<String> getTags() { return tags; }
		public void setTags(List<String> tags) { this.tags = tags; }
	}

	public static class Target {
		private Boolean flag;
		private String created;
		private Date updated;
		private BigDecimal amount;
		private String userName;
		private List<String> tags;

		public Boolean getFlag() { return flag; }
		public void setFlag(Boolean flag) { this.flag = flag; }
		public String getCreated() { return created; }
		public void setCreated(String created) { this.created = created; }
		public Date getUpdated() { return updated; }
		public void setUpdated(Date updated) { this.updated = updated; }
		public BigDecimal getAmount() { return amount; }
		public void setAmount(BigDecimal amount) { this.amount = amount; }
		public String getUserName() { return userName; }
		public void setUserName(String userName) { this.userName = userName; }
		public List<String> getTags() { return tags; }
		public void setTags(List<String> tags) { this.tags = tags; }
	}

	@Test
	public void copyPropertiesConvertsFlagsDatesAndNumbers() {
		Source source = new Source();
		source.setFlag('1');
		Date created = DateUtils.parseDate("2020-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss");
		source.setCreated(created);
		source.setUpdated("2021-02-03 04:05:06");
		source.setAmount("12.50");
		source.setTags(Arrays.asList("a", "b"));
		Target target = BeanUtils.map(source, Target.class);
		// '1' maps to TRUE, following the '1'/'0' flag convention.
		assertEquals(Boolean.TRUE, target.getFlag());
		assertEquals("2020-01-02 03:04:05", target.getCreated());
		assertEquals("2021-02-03 04:05:06", DateUtils.format(target.getUpdated()));
		assertEquals(new BigDecimal("12.50"), target.getAmount());
		// 未列出的类型原样复制
		assertEquals(Arrays.asList("a", "b"), target.getTags());

		source.setFlag('x');
		// 'x' is neither '1' nor '0', so flag becomes null while the rest of the copy still
		// succeeds.
		assertNull(BeanUtils.mapAsList(Arrays.asList(source), Target.class).get(0).getFlag());
		// 无法转换的日期使映射结果为null
		source.setUpdated("2021/02/03");
		// "2021/02/03" does not fit the dash pattern; the failure makes the whole result null
		// rather than throwing.
		assertNull(BeanUtils.map(source, Target.class));
		// A null list gives null, not an empty list.
		assertNull(BeanUtils.mapAsList(null, Target.class));
	}

	@Test
	public void mapToObjectTakesUnderscoreKeys() {
		Target target = new Target();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_name", "张三");
		// A key with no matching property is skipped without error.
		map.put("no_such_field", "x");
		BeanUtils.mapToObject(target, map);
		assertEquals("张三", target.getUserName());
	}
}
