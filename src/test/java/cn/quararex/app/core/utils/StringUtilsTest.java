/*
 * Checks StringUtils validators and converters by example, including edges: a blank string counts
 * as null, an empty string passes the email check but fails the password check, and file types are
 * matched case-sensitively.
 */
package cn.quararex.app.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void checks() {
		assertTrue(StringUtils.isNullString(" "));
		assertTrue(StringUtils.isMobileChar("13812345678"));
		assertFalse(StringUtils.isMobileChar("12812345678"));
		assertTrue(StringUtils.isEmailChar(""));
		assertFalse(StringUtils.isEmailChar("a@"));
		assertFalse(StringUtils.isPassWordChar(""));
		assertTrue(StringUtils.isNum("0123"));
		assertFalse(StringUtils.isNum("-1"));
		assertTrue(StringUtils.isAcceptFile("png"));
		assertFalse(StringUtils.isAcceptFile("PNG"));
		assertTrue(StringUtils.isDBStrictChar("a_1"));
		assertFalse(StringUtils.isDBStrictChar("a-1"));
	}

	@Test
	public void conversionsAndEscapes() {
		assertEquals("userNameId", StringUtils.delUnderline("user_name_id"));
		// % and _ get a backslash, so they match literally in LIKE.
		assertEquals("50\\%\\_off", StringUtils.escapeSql("50%_off"));
		assertEquals("&lt;b&gt;", StringUtils.escapeHtml("<b>"));
		// Keywords are split with underscores: grant becomes gr_ant, load_file becomes
		// lo_ad_fi_le.
		assertEquals("<p>gr_ant lo_ad_fi_le</p>", StringUtils.fileterStr("<p>grant load_file</p>"));
	}
}
