package cn.quararex.app.plugins.jfinal.activerecord;

/**
 * Marker interface for beans.
 */
public interface IBean {

}
