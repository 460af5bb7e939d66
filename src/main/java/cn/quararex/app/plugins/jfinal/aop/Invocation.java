/*
 * Pairs the called controller with its AspectJ join point, so an interceptor can read request data
 * from the controller and then continue the call.
 */
package cn.quararex.app.plugins.jfinal.aop;

import cn.quararex.app.core.base.BaseController;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 被拦截的调用
 */
public class Invocation {

	private BaseController controller;

	private ProceedingJoinPoint joinPoint;

	public Invocation(BaseController controller, ProceedingJoinPoint joinPoint) {
		this.controller = controller;
		this.joinPoint = joinPoint;
	}

	public BaseController getController() {
		return controller;
	}

	/**
	 * 执行被拦截的方法，返回其结果；RuntimeException原样抛出
	 */
	public Object invoke() {
		try {
			return joinPoint.proceed();
		} catch (RuntimeException e) {
			// Runtime exceptions pass unchanged, keeping BusinessException codes; other throwables
			// are wrapped.
			throw e;
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}
}
