/*
 * Static string helpers: blank and empty checks delegated to Commons Lang, underscore-to-camel
 * conversion, SQL LIKE wildcard escaping, HTML escaping, regex validators, an image-extension
 * check, a digit check and a keyword filter over Jsoup-normalized HTML. Each validator checks
 * isBlank first, then calls String.matches, which must match the whole string, so a pattern
 * without a closing $ still rejects trailing text. Blank input passes the optional-field
 * validators (email, full name, address and the like) and fails mobile, password, verification
 * code and DB-strict.
 */
package cn.quararex.app.core.utils;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class StringUtils {

	/**
	 * 正则
	 */
	private static final String DB_ESCAPSE = "[%_]";
	/**
	 * In the regex engine this reads \\$0: an escaped backslash followed by the whole match, so
	 * each % or _ gets a backslash prefix.
	 */
	private static final String DB_ESCAPSE_CODE = "\\\\$0";
	/**
	 * \w already covers digits and underscore, so this accepts one or more ASCII letters, digits
	 * or underscores.
	 */
	private static final String DB_STRICT_CHAR_REG = "[\\w\\d]+";
	private static final String EMAIL_REG = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
	/**
	 * Exactly 11 digits: a listed three-digit prefix such as 139 or 147, then eight digits; "+86"
	 * or spaces fail.
	 */
	private static final String MOBILE_REG = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}";
	/**
	 * Two alternatives: 1 to 32 Latin letters, or 1 to 10 characters mixing Latin letters and CJK
	 * ideographs from 4E00 to 9FA5; spaces and digits fail both.
	 */
	private static final String REGISTER_FULLNAME_REG = "^[A-Za-z]{1,32}$|^[\\u4e00-\\u9fa5A-Za-z]{1,10}$";
	/**
	 * Under matches() the {0,32} bound allows at most 32 letters or digits; any other character
	 * fails.
	 */
	private static final String PASSWORD_REG = "^[0-9a-zA-Z]{0,32}";
	private static final String VERIFICATECODE_REG = "^[0-9]{6}";
	private static final String ACCOUNTINGCERTIFICATENO_REG = "^[0-9a-zA-Z]{0,32}";
	// 地址（中文汉字字符）
	private static final String ADDRESS_REG = "^[\u4E00-\u9FA5]{0,80}";
	private static final String IDENTITYCARDNO_REG = "^[0-9]{0,20}";
	private static final String LOCATIONCODE_REG = "^[0-9]{0,8}";
	private static final String PHONE_REG = "^[0-9]{0,32}";
	private static final String POSTCODE_REG = "^[0-9]{6}";
	private static final String QQNO_REG = "^[0-9]{0,20}";

	// 文件类型
	private static final String[] FILE_TYPE = new String[] { "png", "jpg",
			"jpeg", "bmp" };

	/**
	 * 构造函数
	 * <p>
	 */
	private StringUtils() {
	}

	/**
	 * 下划线命名转驼峰命名
	 * <p>
	 * 
	 * @param name
	 *            名称
	 * @return 名称
	 */
	public static String delUnderline(String name) {
		// Example: "user_name_id" splits into user, name, id and becomes "userNameId". split drops
		// trailing empty parts, but an empty middle part, as in "a__b", reaches
		// toUpperCaseFirstOne and throws StringIndexOutOfBoundsException.
		String[] names = name.split("_");
		StringBuffer result = new StringBuffer(names[0]);
		for (int i = 1; i < names.length; i++) {
			result.append(toUpperCaseFirstOne(names[i]));
		}

		return result.toString();
	}

	/**
	 * 大写首字母
	 * <p>
	 */
	public static String toUpperCaseFirstOne(String s) {
		// charAt(0) throws on "", so s must be non-empty.
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * 返回空字符串
	 * <p>
	 */
	public static String emptyString() {
		return "";
	}

	/**
	 * 空字符检查
	 * <p>
	 * 当前串为空或者null返回true
	 * 
	 * @param value
	 *            当前串
	 * @return 当前串是否为空的结果
	 */
	public static boolean isBlank(String value) {
		return org.apache.commons.lang3.StringUtils.isBlank(value);
	}

	/**
	 * null字符检查，同isBlank
	 * <p>
	 */
	public static boolean isNullString(String value) {
		return isBlank(value);
	}

	/**
	 * 非空字符检查
	 * <p>
	 * 
	 * @param value
	 *            当前串
	 * @return 当前串是否为非空的结果
	 */
	public static boolean isNotBlank(String value) {
		return !isBlank(value);
	}

	/**
	 * 空字符检查
	 * <p>
	 * 
	 * @param value
	 *            当前串
	 * @return 当前串是否为空的结果
	 */
	public static boolean isEmpty(String value) {
		return org.apache.commons.lang3.StringUtils.isEmpty(value);
	}

	/**
	 * 非空字符检查
	 * <p>
	 * 
	 * @param value
	 *            当前串
	 * @return 当前串是否为非空的结果
	 */
	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	/**
	 * 去掉首尾空格
	 * <p>
	 * 
	 * @param value
	 *            当前串
	 * @return trim处理过的当前串
	 */
	public static String trim(String value) {
		return org.apache.commons.lang3.StringUtils.trim(value);
	}

	/**
	 * 转义sql中的通配符%和_
	 * <p>
	 * 
	 * @param value
	 *            当前的sql串
	 * @return 转义后的sql串
	 */
	public static String escapeSql(String value) {
		// Example: "50%_off" becomes "50\%\_off"; null and "" are returned unchanged.
		return isEmpty(value) ? value : value.replaceAll(DB_ESCAPSE,
				DB_ESCAPSE_CODE);
	}

	/**
	 * 防止js注入
	 * <p>
	 * 
	 * @param value
	 *            当前待转码的串
	 * @return 重新编码的串
	 */
	public static String escapeHtml(String value) {
		return StringEscapeUtils.escapeHtml4(value);
	}

	/**
	 * 验证是否只含字母、数字和下划线
	 * <p>
	 * 
	 * @param value
	 *            当前待检验的串
	 */
	public static boolean isDBStrictChar(String value) {
		return isBlank(value) ? false : value.matches(DB_STRICT_CHAR_REG);
	}

	/**
	 * 验证手机号
	 * <p>
	 */
	public static boolean isMobileChar(String value) {
		return isBlank(value) ? false : value.matches(MOBILE_REG);
	}

	/**
	 * 验证邮箱，空串视为通过
	 * <p>
	 */
	public static boolean isEmailChar(String value) {
		// Blank counts as valid, so a required email must also be checked with isBlank.
		return isBlank(value) ? true : value.matches(EMAIL_REG);
	}

	/**
	 * 取指定左边字符
	 * <p>
	 */
	public static String left(String value, int length) {
		return org.apache.commons.lang3.StringUtils.left(value, length);
	}

	/**
	 * 重复字符组合
	 * <p>
	 */
	public static String repeat(String value, int length) {
		return org.apache.commons.lang3.StringUtils.repeat(value, length);
	}

	/**
	 * 验证英文和中文字符
	 * <p>
	 */
	public static boolean isFullNameChar(String value) {
		return isBlank(value) ? true : value.matches(REGISTER_FULLNAME_REG);
	}

	/**
	 * 验证密码
	 * <p>
	 */
	public static boolean isPassWordChar(String value) {
		// Blank is rejected here, unlike the optional-field checks.
		return isBlank(value) ? false : value.matches(PASSWORD_REG);
	}

	/**
	 * 验证六位数的验证码
	 * <p>
	 */
	public static boolean isVerificateCodeChar(String value) {
		return isBlank(value) ? false : value.matches(VERIFICATECODE_REG);
	}

	/**
	 * 出帐凭证号
	 * <p>
	 */
	public static boolean isAccountingCertificateNoChar(String value) {
		return isBlank(value) ? true : value.matches(ACCOUNTINGCERTIFICATENO_REG);
	}

	/**
	 * 用户的地址信息
	 * <p>
	 */
	public static boolean isAddressChar(String value) {
		return isBlank(value) ? true : value.matches(ADDRESS_REG);
	}

	/**
	 * 身份证号码
	 * <p>
	 */
	public static boolean isIdentityCardNoChar(String value) {
		return isBlank(value) ? true : value.matches(IDENTITYCARDNO_REG);
	}

	/**
	 * 地区码
	 * <p>
	 */
	public static boolean isLocationCodeChar(String value) {
		return isBlank(value) ? true : value.matches(LOCATIONCODE_REG);
	}

	/**
	 * 用户电话号码
	 * <p>
	 */
	public static boolean isPhoneChar(String value) {
		return isBlank(value) ? true : value.matches(PHONE_REG);
	}

	/**
	 * 用户邮政编码
	 * <p>
	 */
	public static boolean isPostCodeChar(String value) {
		return isBlank(value) ? true : value.matches(POSTCODE_REG);
	}

	/**
	 * 用户QQ号码
	 * <p>
	 */
	public static boolean isQqNochar(String value) {
		return isBlank(value) ? true : value.matches(QQNO_REG);
	}

	/**
	 * 是否为允许的图片文件类型
	 * <p>
	 */
	public static boolean isAcceptFile(String value) {
		if (isBlank(value)) {
			return false;
		}
		boolean flag = false;
		for (String type : FILE_TYPE) {
			// Case-sensitive and without a dot: "jpg" passes, while ".jpg" and "JPG" fail.
			if (value.equals(type)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 判断字符串是否为数字
	 * <p>
	 */
	public static boolean isNum(String str) {
		if (str == null) {
			return false;
		}

		int i = str.length();
		// Scans from the end and accepts only ASCII '0' to '9', so "-1" and "1.5" fail, while ""
		// returns true because the loop never runs.
		while (--i >= 0) {
			int chr = str.charAt(i);
			if (chr < '0' || chr > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 过滤
	 * <p>
	 */
	public static String fileterStr(String str) {
		if (null != str && !"".equals(str)) {
			// The input is parsed as a full HTML document and replaced by the body's markup as
			// Jsoup re-serializes it, which can differ from the input text.
			Document doc = Jsoup.parse(str);
			if (null != doc && doc.body() != null) {
				str = doc.body().html();
			}
			// Each replace is literal and case-sensitive and inserts underscores wherever these
			// words occur, even inside longer words; "GRANT" is left as is.
			str = str.replace("astext", "as_text");
			str = str.replace("envelope", "enve_lope");
			str = str.replace("geometryn", "geo_me_try_n");
			str = str.replace("load_file", "lo_ad_fi_le");
			str = str.replace("grant", "gr_ant");
		}
		return str;
	}
}
