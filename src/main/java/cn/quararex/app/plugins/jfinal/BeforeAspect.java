/*
 * Spring AspectJ around-advice for methods annotated with Before. exec reads the annotation's
 * Interceptor classes and handles them in array order. For each one it creates a fresh instance,
 * wraps the target (which must be a BaseController) and the join point in an Invocation, and calls
 * intercept. exec never calls proceed itself; the join point is handed to each Invocation, and the
 * last interceptor's return value becomes the advised method's result.
 */
package cn.quararex.app.plugins.jfinal;

import cn.quararex.app.core.base.BaseController;
import cn.quararex.app.plugins.jfinal.aop.Before;
import cn.quararex.app.plugins.jfinal.aop.Interceptor;
import cn.quararex.app.plugins.jfinal.aop.Invocation;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class BeforeAspect {

	@Pointcut("@annotation(cn.quararex.app.plugins.jfinal.aop.Before)")
	public  void authPointcut() {}

	@Around("authPointcut()")
	public Object doBasicProfiling(ProceedingJoinPoint pjp) throws Throwable{
		System.out.println("start进了");
		Object retVal = exec(pjp);
		System.out.println("stop走了");
		return retVal;
	}

	public Object exec(ProceedingJoinPoint joinPoint){
		Object result = null;
		Signature signature = joinPoint.getSignature();
		Method method = ((MethodSignature)signature).getMethod();
		Before ann = method.getAnnotation(Before.class);
		// An empty array runs no interceptor and leaves the result null.
		Class<? extends Interceptor>[] classes = ann.value();
		for(Class<? extends Interceptor> c:classes){
			try {
				// newInstance needs an accessible no-arg constructor; reflection failures are
				// rethrown as IllegalStateException.
				Interceptor interceptor = c.newInstance();
				Invocation invo = new Invocation((BaseController)joinPoint.getTarget(),joinPoint);
				result = interceptor.intercept(invo);
			} catch (InstantiationException e) {
				throw new IllegalStateException(e);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return result;

	}

	/**
	 * Runs the same loop as exec, but each Invocation gets a null join point and the intercept
	 * results are discarded.
	 */
	public void Before(JoinPoint joinPoint){
		Signature signature = joinPoint.getSignature();
		Method method = ((MethodSignature)signature).getMethod();
		Before ann = method.getAnnotation(Before.class);
		Class<? extends Interceptor>[] classes = ann.value();
		for(Class<? extends Interceptor> c:classes){
			try {
				Interceptor interceptor = c.newInstance();
				Invocation invo = new Invocation((BaseController)joinPoint.getTarget(), null);
				interceptor.intercept(invo);
			} catch (InstantiationException e) {
				throw new IllegalStateException(e);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		System.out.println("进了");
	}

	public void recordFailLoginLog(JoinPoint joinPoint) {
		System.out.println("进了");
	}

	public void recordSuccessLoginLog(JoinPoint joinPoint) {
		System.out.println("进了");
	}
}
