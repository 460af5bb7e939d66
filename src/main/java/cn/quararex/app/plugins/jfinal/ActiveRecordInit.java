/*
 * Starts an ActiveRecord plugin on the injected data source, mapping each model class to the table
 * and key from its ModelBind annotation; both setters must run before init.
 */
package cn.quararex.app.plugins.jfinal;

import cn.quararex.app.core.base.IInitialiseService;
import cn.quararex.app.plugins.jfinal.activerecord.OrderedFieldContainerFactory;

import com.jfinal.plugin.activerecord.ActiveRecordPlugin;
import com.jfinal.plugin.activerecord.Model;

import java.util.List;

import javax.sql.DataSource;

/**
 * 启动JFinal的ActiveRecordPlugin：按各Model类的@ModelBind登记表名和主键
 */
public class ActiveRecordInit implements IInitialiseService {

	private DataSource dataSource;

	private List<Class<? extends Model<?>>> modelClasses;

	@Override
	public void init() {
		ActiveRecordPlugin arp = new ActiveRecordPlugin(dataSource);
		// Set before any mapping or start, so it applies to every mapped model.
		arp.setContainerFactory(new OrderedFieldContainerFactory());
		for (Class<? extends Model<?>> modelClass : modelClasses) {
			// Each listed class must carry ModelBind; otherwise this is null and the next line
			// throws.
			ModelBind bind = modelClass.getAnnotation(ModelBind.class);
			arp.addMapping(bind.table(), bind.key(), modelClass);
		}
		arp.start();
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setModelClasses(List<Class<? extends Model<?>>> modelClasses) {
		this.modelClasses = modelClasses;
	}
}
