/*
 * Runs each registered IInitialiseService once, in list order, after the dispatcherServlet web
 * context has been refreshed. The services come from the bean named _applicationInitList. All
 * other application events, and refreshes of other contexts, are ignored.
 */
package cn.quararex.app.core.spring;

import cn.quararex.app.core.base.IInitialiseService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Service;

/**
 * 功能描述:程序初始化工具
 */
@Service
public class ApplicationInit implements ApplicationListener {

    /**
     * 初始化工具List
     */
    @Resource(name = "_applicationInitList")
    private List<IInitialiseService> initList;
    /**
     * 运行日志对象
     */
    private Logger log = LoggerFactory.getLogger(ApplicationInit.class);
    /**
     * 只运行一次标示
     */
    private static boolean flag = true;

    @Override
    public void onApplicationEvent(ApplicationEvent event) {
        if (!(event instanceof ContextRefreshedEvent)) {
            return;
        }

        // The static flag is shared by all instances and is cleared before the null check. A later
        // refresh therefore never reruns the services, even when the list was absent.
        if (event.getSource().toString().startsWith("WebApplicationContext for namespace 'dispatcherServlet-servlet'") && flag) {
            flag = false;
            if (initList == null) {
                return;
            }
            for (IInitialiseService init : initList) {
                init.init();
            }
        }
    }
}
