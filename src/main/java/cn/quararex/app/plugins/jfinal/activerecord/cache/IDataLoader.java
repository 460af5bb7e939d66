package cn.quararex.app.plugins.jfinal.activerecord.cache;

/**
 * IDataLoader. Data loader interface
 */
public interface IDataLoader {

	/**
	 * Returns the value to be used; this contract sets no rule on null.
	 */
	public Object load();
}
