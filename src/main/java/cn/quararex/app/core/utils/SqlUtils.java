/*
 * Builds SQL text for an ActiveRecord table: a select-all filtered by one column, and a select of
 * given columns over the whole table.
 */
package cn.quararex.app.core.utils;

import com.jfinal.plugin.activerecord.Table;

/**
 * 功能描述:Model用的SQL拼装工具类
 */
public final class SqlUtils {

    /**
     * 禁止实例化
     */
    private SqlUtils() {
    }

    /**
     * 功能描述:按单个字段查询的SQL，值以参数传入
     */
    public static String forModelFindByColumn(Table table, String column) {
        // The column name is inserted as text; only the value is bound through the ? placeholder.
        return "select * from " + table.getName() + " where " + column + " = ?";
    }

    /**
     * 功能描述:查询全表指定字段的SQL
     */
    public static String forModelFindAll(Table table, String columns) {
        return "select " + columns + " from " + table.getName();
    }
}
