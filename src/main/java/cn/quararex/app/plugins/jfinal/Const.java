/*
 * Holds shared, non-final static defaults for the character encoding and the development-mode
 * flag.
 */
package cn.quararex.app.plugins.jfinal;

public class Const {


    public static String DEFAULT_ENCODING = "utf-8";
    /**
     * 开发模式，默认值 false
     */
    public static boolean DEFAULT_DEV_MODE = false;
}
