/*
 * Converts between Boolean values and the flag characters '1' and '0' by scanning both constants;
 * any other input, null included, gives null.
 */
package cn.quararex.app.core.base.enums;

/**
 * 功能描述:布尔值与数据库标志字符('1'/'0')的对应
 */
public enum BooleanType {

    TRUE('1', Boolean.TRUE),

    FALSE('0', Boolean.FALSE);

    private final Character charValue;

    private final Boolean booleanValue;

    BooleanType(Character charValue, Boolean booleanValue) {
        this.charValue = charValue;
        this.booleanValue = booleanValue;
    }

    /**
     * 标志字符转布尔值，其他字符返回null
     */
    public static Boolean getBooleanValue(Character ch) {
        for (BooleanType type : values()) {
            // charValue is never null, so equals simply returns false for a null ch, and the loop
            // falls through to null.
            if (type.charValue.equals(ch)) {
                return type.booleanValue;
            }
        }
        return null;
    }

    /**
     * 布尔值转标志字符，null返回null
     */
    public static Character getCharValue(Boolean bool) {
        for (BooleanType type : values()) {
            if (type.booleanValue.equals(bool)) {
                return type.charValue;
            }
        }
        return null;
    }
}
