/*
 * Empty serializable type for the logged-in user kept in the session.
 */
package cn.quararex.app.core.base.vo;

import java.io.Serializable;

/**
 * 功能描述:session中保存的登录用户
 */
public class BaseUserVO implements Serializable {

    private static final long serialVersionUID = 1L;
}
