package cn.quararex.app.plugins.jfinal.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在Controller方法执行前运行的拦截器
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Before {

	/**
	 * @return 拦截器类
	 */
	Class<? extends Interceptor>[] value();
}
