/*
 * Gives JFinal ActiveRecord a new, empty container on each call. The attribute and column maps are
 * LinkedHashMaps, so they keep fields in insertion order.
 */
package cn.quararex.app.plugins.jfinal.activerecord;

import com.jfinal.plugin.activerecord.IContainerFactory;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * OrderedFieldContainerFactory
 */
public class OrderedFieldContainerFactory implements IContainerFactory {

	@Override
	public Map<String, Object> getAttrsMap() {
		return new LinkedHashMap<String, Object>();
	}
	
	@Override
	public Map<String, Object> getColumnsMap() {
		return new LinkedHashMap<String, Object>();
	}
	
	@Override
	public Set<String> getModifyFlagSet() {
		// Modify flags are kept in an unordered set; only the attribute and column maps preserve
		// order.
		return new HashSet<String>();
	}
}
