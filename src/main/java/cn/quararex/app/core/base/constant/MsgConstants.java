package cn.quararex.app.core.base.constant;

/**
 * 说明 消息编码/返回体常量
 */
public class MsgConstants {

	/**
	 * 返回前端-成功
	 */
	public static final String SUCCESS = "Success";

	/**
	 * 请求参数不合法
	 */
	public static final String ILLEGAL_ARGUMENT = "IllegalArgument";

	/**
	 * 系统级别异常
	 */
	public static final String SYSTEM_EXCEPTION = "SystemException";


	/**
	 * 网络异常
	 */
	public static final String NETWORK_EXCEPTION = "NetworkException";

	/**
	 * 因服务器繁忙，请求被拒绝过载保护
	 */
	public static final String REQUEST_SERVER_EXCEPTION = "RequestServerException";

	/**
	 * 日期转换异常
	 */
	public static final String DATE_PARSE_EXCEPTION = "DateParseException";

	/**
	 * 分页实例为空
	 */
	public static final String PAGER_NULL_EXCEPTION = "PagerNullException";

}
