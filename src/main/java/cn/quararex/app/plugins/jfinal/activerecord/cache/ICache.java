/*
 * Contract for a named-region cache, where each value is stored, read and evicted by its key
 * within a region.
 */
package cn.quararex.app.plugins.jfinal.activerecord.cache;

/**
 * Cache interface.
 */
public interface ICache {

	public <T> T get(String cacheName, Object key);

	public void put(String cacheName, Object key, Object value);

	public void remove(String cacheName, Object key);

	public void removeAll(String cacheName);
}
