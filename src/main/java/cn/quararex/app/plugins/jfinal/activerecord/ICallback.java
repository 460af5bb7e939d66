package cn.quararex.app.plugins.jfinal.activerecord;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * ICallback.
 */
public interface ICallback {
	
	/**
	 * Do not commit connection in call(Connection conn) method
	 */
	public Object call(Connection conn) throws SQLException;
}
