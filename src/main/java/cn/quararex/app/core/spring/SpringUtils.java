/*
 * Keeps the Spring application context in a static field once Spring injects it, and resolves
 * message codes through it in the locale bound to the current thread.
 */
package cn.quararex.app.core.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * 功能描述:保存Spring上下文，按当前语言环境取得消息
 */
public class SpringUtils implements ApplicationContextAware {

    /**
     * Spring上下文
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    /**
     * 根据消息编码取得消息
     */
    public static String getMessage(String code) {
        // The cast selects the Object[] overload; a bare null would be ambiguous between the
        // String and Object[] versions.
        return getMessage(code, (Object[]) null);
    }

    /**
     * 根据消息编码取得消息，没有时返回默认消息
     */
    public static String getMessage(String code, String defaultMessage) {
        // Spring must have called setApplicationContext first; until then context is null.
        return context.getMessage(code, null, defaultMessage, LocaleContextHolder.getLocale());
    }

    /**
     * 根据消息编码和参数取得消息
     */
    public static String getMessage(String code, Object[] args) {
        return context.getMessage(code, args, null, LocaleContextHolder.getLocale());
    }
}
