/*
 * Rejects the call with an illegal-argument BusinessException when the title parameter is blank;
 * otherwise it runs the intercepted method and returns its result.
 */
package cn.quararex.app.example;

import cn.quararex.app.core.base.constant.MsgConstants;
import cn.quararex.app.core.base.exception.BusinessException;
import cn.quararex.app.core.utils.StringUtils;
import cn.quararex.app.plugins.jfinal.aop.Interceptor;
import cn.quararex.app.plugins.jfinal.aop.Invocation;

/**
 * 示例：标题为空时拒绝请求
 */
public class TitleInterceptor implements Interceptor {

	@Override
	public Object intercept(Invocation inv) {
		if (StringUtils.isBlank(inv.getController().getPara("title"))) {
			throw new BusinessException(MsgConstants.ILLEGAL_ARGUMENT);
		}
		return inv.invoke();
	}
}
