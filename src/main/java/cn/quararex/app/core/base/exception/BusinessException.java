/*
 * Unchecked exception holding a message code and optional message arguments; the code is also the
 * exception message.
 */
package cn.quararex.app.core.base.exception;

/**
 * 功能描述:业务异常，由消息编码和消息参数组成
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * 消息编码
     */
    private final String code;

    /**
     * 消息参数
     */
    private final Object[] args;

    public BusinessException(String code, Object... args) {
        super(code);
        this.code = code;
        // With no arguments given, args is an empty array, not null.
        this.args = args;
    }

    public String getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
