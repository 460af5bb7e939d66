/*
 * Carries one call's outcome: a success flag, an optional message, an integer message code and a
 * typed value. Instances come only from the static valueOfSuccess and valueOfError factories,
 * because the constructor is private. The setters return the same instance, so a result can be
 * adjusted in a chain, for example valueOfError("x").setMsgCode(3).
 */
package cn.quararex.app.core.base.vo;

import java.io.Serializable;

/**
 * 功能描述:返回结果值对象
 */
public class ResultVO<T> implements Serializable {

    private static final long serialVersionUID = -4214236501903574966L;

    /**
     * 执行是否成功
     */
    private boolean success ;
    /**
     * 消息
     */
    private String message;

    /**
     * 数据值
     */
    private T value;

    /**
     * Numeric code for the message; it is 0 whenever a factory is not given one.
     */
    private int msgCode;

    private ResultVO() {

    }

    /**
     * The message stays null and msgCode stays 0.
     */
    public static <T> ResultVO<T> valueOfSuccess(T value) {
        ResultVO<T> result = new ResultVO<T>();

        result.value = value;
        result.success = true;
        return result;
    }

    public static <T> ResultVO<T> valueOfSuccess(T value, String message) {
        ResultVO<T> result = new ResultVO<T>();
        result.value = value;
        result.success = true;
        result.message = message;
        return result;
    }


    /**
     * The null is taken as the value, giving a success with no value and the given message.
     */
    public static <T> ResultVO<T> valueOfSuccess(String message) {
        return valueOfSuccess(null,message);
    }
    /**
     * Gives a success with a null value, a null message and msgCode 0.
     */
    public static <T> ResultVO<T> valueOfSuccess() {
        return valueOfSuccess(null);
    }
    /**
     * Gives an error with msgCode 0 that still carries the given value.
     */
    public static <T> ResultVO<T> valueOfError(String msg, T value) {
        return valueOfError(msg, 0, null, value);
    }
    /**
     * Every other valueOfError overload funnels into this one, passing 0 for an omitted code and
     * null for an omitted value.
     */
    public static <T> ResultVO<T> valueOfError(String msg, int msgCode, Class clazz, T value) {
        ResultVO<T> result = new ResultVO<T>();
        result.value = value;
        result.message = msg;
        result.success = false;
        result.msgCode = msgCode;
        return result;
    }

    public static <T> ResultVO<T> valueOfError(String msg) {
        return valueOfError(msg, 0, null, null);
    }

    public static <T> ResultVO<T> valueOfError(String msg, int msgCode) {
        return valueOfError(msg, msgCode, null, null);
    }



    public String getMessage() {
        return message;
    }

    public ResultVO<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultVO<T> setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public T getValue() {
        return value;
    }

    public ResultVO<T> setValue(T value) {
        this.value = value;
        return this;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public ResultVO<T> setMsgCode(int msgCode) {
        this.msgCode = msgCode;
        return this;
    }
}
