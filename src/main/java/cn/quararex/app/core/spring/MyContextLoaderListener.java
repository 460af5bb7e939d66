/*
 * Chooses the runtime environment from the process working directory before the Spring root
 * context starts: a directory starting with /home means bce, and anything else means dev. It
 * records the choice as the application.env init parameter and loads that environment's log4j
 * file.
 */
package cn.quararex.app.core.spring;

import javax.servlet.ServletContextEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Log4jConfigurer;
import org.springframework.web.context.ContextLoaderListener;

/**
 * 功能描述:内部开发
 */
public class MyContextLoaderListener extends ContextLoaderListener {

    private static Logger logger = LoggerFactory.getLogger(MyContextLoaderListener.class);

    @Override
    public void contextInitialized(ServletContextEvent event) {

            String workDir = System.getProperty("user.dir");
            if (!workDir.startsWith("/home")) {
                event.getServletContext().setInitParameter("application.env", "dev");
                setLog4j("classpath:env/dev/log4j.properties");
                logger.info("正在运行的环境是：dev。" + workDir);
            } else {
                event.getServletContext().setInitParameter("application.env", "bce");
                setLog4j("classpath:env/bce/log4j.properties");
                logger.info("正在运行的环境是：bce。" + workDir);
            }
            // Called last, so the context being created can already read application.env and logs
            // through the chosen configuration.
            super.contextInitialized(event);
    }

    private void setLog4j(String log4jPath) {
        try {
            Log4jConfigurer.initLogging(log4jPath);
        } catch (Exception ex) {
            logger.error("重新加载log4j配置文件出错：", ex);
        }
    }
}
