package cn.quararex.app.core.base.constant;

/**
 * 说明 常量
 */
public class Constants {


    /**
     * 前缀
     */
    public static String TABLE_PREFIX = "wp_";

    /**
     * 前缀
     */
    public static final String TABLE_PREFIX_NAME = "table_prefix";

    /**
     * 空字符串
     */
    public static final String EMPTY_STRING = "";

    /**
     * 用户在数据库保存的登录信息
     */
    public static final String USER_KEY = "_USER";

    /**
     * 用户在request保存的登录信息
     */
    public static final String USER_OBJECT = "_USER_OBJECT";

    /**
     * 密码安全盐
     */
    public static final String USER_PASSWORD_SALT = "CHANGE_ME_PASSWORD_SALT";

    /**
     * session中保存登录用户的键
     */
    public static final String SESSION_LOGIN_PERSON = "session_login_person";

    /**
     * 记住密码用的cookies名称
     */
    public static final String COOKIE_LOGINED_USER = "user";

    /**
     * RequestMapping的Model界面访问名
     */
    public static final String ATTR_USER = "_user";
}
