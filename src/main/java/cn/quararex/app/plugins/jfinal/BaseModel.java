/*
 * Adds lookup helpers to a JFinal ActiveRecord model. SQL comes as a raw string, from SqlTool by
 * id, or built from this model's mapped table. Positional arguments are bound by Model.find, while
 * the Map overloads pass the Map to SqlTool and run the returned SQL with no bind values. Most
 * first-row helpers load every matching row and return the first one, or null when there are none.
 */
package cn.quararex.app.plugins.jfinal;

import cn.quararex.app.core.utils.SqlUtils;
import com.jfinal.plugin.activerecord.Model;
import com.jfinal.plugin.activerecord.Table;
import com.jfinal.plugin.activerecord.TableMapping;
import cn.quararex.app.plugins.sqlplugin.SqlTool;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class BaseModel<M extends Model<M>> extends Model<M> {

	private static Logger log = Logger.getLogger(BaseModel.class);

	public List<M> findBySqlColumns(String sql, Object... ids) {
		return find(sql, ids);
	}

	/**
	 * 模拟Model<M>的findFirst方法。当需要指定查询字段时，findFirst()方法不行，所以这里添加一个
	 */
	public M findFirstBySqlColumns(String sql, Object... ids) {
		List<M> result = find(sql, ids);
		return result.size() > 0 ? result.get(0) : null;
	}

	public M findFirstBySql(String sqlId, Object... paras) {
		String sql = SqlTool.getSql(sqlId);
		List<M> result = find(sql, paras);
		return result.size() > 0 ? result.get(0) : null;
	}

	public M findFirstBySql(String sqlId, Map paras) {
		String sql = SqlTool.getSql(sqlId, paras);
		List<M> result = find(sql);
		return result.size() > 0 ? result.get(0) : null;
	}

	public List<M> findBySql(String sqlId, Object... paras) {
		String sql = SqlTool.getSql(sqlId);
		return find(sql, paras);
	}

	public List<M> findBySql(String sqlId, Map paras) {
		String sql = SqlTool.getSql(sqlId, paras);
		return find(sql);
	}

	@Override
	public String getStr(String attr) {
		// A missing or null attribute yields an empty string, not null; any other value goes
		// through String.valueOf, so Integer 5 becomes "5".
		String result = "";
		Object o = this.getAttrs().get(attr);
		if (o != null) {
			result = String.valueOf(o);
		}
		return result;
	}

	@Override
	public Long getLong(String attr){
		// This is a direct cast: null stays null, but a value stored as Integer or BigInteger
		// throws ClassCastException.
		return (Long) this.getAttrs().get(attr);
	}

	public M findFirstWhereColumn(Object value, String column) {
		Table table = getTable();
		String sql = SqlUtils.forModelFindByColumn(table, column);
		List<M> result = find(sql, value);
		return result.size() > 0 ? result.get(0) : null;
	}

	public List<M> findAllWhereColumn(Object value, String column) {
		Table table = getTable();
		String sql = SqlUtils.forModelFindByColumn(table, column);
		return find(sql, value);
	}

	public List<M> findByWhere(String where, Object... paras) {
		return findByWhereAndColumns(where, "*", paras);
	}

	public List<M> findByWhereAndColumns(String where, String columns, Object... paras) {
		// The where text follows the table name verbatim, so it must include the WHERE keyword
		// itself: table user, columns "*" and where "where age > ?" give " select * from user
		// where age > ?".
		String sql = " select " + columns + " from " + getTable().getName() + " " + where;
		return find(sql, paras);
	}

	public M findFirstByWhere(String where, Object... paras) {
		return findFirstByWhereAndColumns(where, "*", paras);
	}

	public M findFirstByWhereAndColumns(String where, String columns, Object... paras) {
		String sql = " select " + columns + " from " + getTable().getName() + " " + where;
		// Unlike the other first-row helpers, this one delegates to Model.findFirst.
		return findFirst(sql, paras);
	}

	public List<M> findAll() {
		Table table = getTable();
		String sql = SqlUtils.forModelFindAll(table, "*");
		return find(sql);
	}

	private List<M> findAll(String columns) {
		Table table = getTable();
		String sql = SqlUtils.forModelFindAll(table, columns);
		return find(sql);
	}

	/**
	 * 获得model所对应的表对象
	 *
	 * @return Table
	 */
	public Table getTable() {
		return TableMapping.me().getTable(getUsefulClass());
	}

	/**
	 * 获得与 this 所对应的 Class, 用于为了兼容更多的 ORM 框架，否则只需要 getClass() 就可以了
	 */
	@SuppressWarnings("unchecked")
	private Class<? extends Model> getUsefulClass() {
		Class c = getClass();
		// A CGLIB proxy subclass is replaced by its superclass, which is the model class that
		// TableMapping knows.
		return c.getName().indexOf("EnhancerByCGLIB") == -1 ? c : c.getSuperclass();// 兼容 cglib
	}
}
