package cn.quararex.app.plugins.jfinal.aop;

/**
 * 拦截器接口
 */
public interface Interceptor {

	/**
	 * 拦截处理，返回处理方法的结果
	 */
	Object intercept(Invocation inv);
}
