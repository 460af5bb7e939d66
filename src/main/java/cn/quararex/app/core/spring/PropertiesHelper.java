/*
 * Lets Spring's placeholder configurer resolve bean definitions, then keeps the same properties in
 * a static field so any code can read a key without a bean reference.
 */
package cn.quararex.app.core.spring;

import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * 功能描述:加载配置文件，并保存其属性供静态读取
 */
public class PropertiesHelper extends PropertyPlaceholderConfigurer {

    /**
     * 已加载的属性
     */
    private static Properties properties = new Properties();

    @Override
    protected void processProperties(ConfigurableListableBeanFactory beanFactoryToProcess, Properties props)
            throws BeansException {
        super.processProperties(beanFactoryToProcess, props);
        // Until Spring processes this bean, getProperty reads an empty Properties and returns null
        // for every key.
        properties = props;
    }

    /**
     * 取得配置项的值
     */
    public static String getProperty(String key) {
        return properties.getProperty(key);
    }
}
