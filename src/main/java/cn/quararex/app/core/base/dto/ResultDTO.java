/*
 * Carries one interface result: a success flag, a message code, a message text and one data value
 * of any type, all set and read through plain accessors.
 */
package cn.quararex.app.core.base.dto;

/**
 * 功能描述:接口返回结果
 */
public class ResultDTO {

    /**
     * 执行是否成功
     */
    private boolean success;

    /**
     * 消息编码
     */
    private String messageCode;

    /**
     * 消息
     */
    private String message;

    /**
     * 数据值
     */
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    /**
     * Any value is accepted, null included, and the reference is kept as given.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
