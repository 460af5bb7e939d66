package cn.quararex.app.plugins;

/**
 * 可手动启动、停止的插件接口
 *
 */
public interface IPlugin {
    /**
     * 启动插件
     */
    boolean start();

    /**
     * 停止插件
     */
    boolean stop();
}
