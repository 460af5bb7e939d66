package cn.quararex.app.core.base;

import java.io.Serializable;

/**
 * 说明 基础数据操作接口
 */
public interface IBaseDao<T, PK extends Serializable> {
	/**
	 * 插入对象
	 * 
	 * @param record
	 *            对象
	 */
	int insert(T record);

	/**
	 * 通过主键ID删除数据
	 * 
	 * @param id
	 */
	int deleteByPrimaryKey(PK id);

	/**
	 * 通过主键ID修改数据
	 * 
	 * @param record
	 */
	int updateByPrimaryKey(T record);

	/**
	 * 通过主键ID查询
	 * 
	 * @return 记录对象
	 */
	T selectByPrimaryKey(PK id);

	/**
	 * 拆分用的，
	 * 
	 * @param record
	 */
	public int deleteForPartitionByPrimaryKey(T record);

	/**
	 * 拆分用的
	 * 
	 * @param record
	 */
	public T selectForPartitionByPrimaryKey(T record);

}
