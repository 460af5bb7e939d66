/*
 * Contract for any component that supplies a JDBC DataSource.
 */
package cn.quararex.app.plugins.jfinal.activerecord;

import javax.sql.DataSource;

/**
 * IDataSourceProvider
 */
public interface IDataSourceProvider {
	
	public DataSource getDataSource();
}
