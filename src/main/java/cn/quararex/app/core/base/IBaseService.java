package cn.quararex.app.core.base;

import cn.quararex.app.core.base.exception.BusinessException;

import java.io.Serializable;

/**
 * 说明 基础Service接口
 */
public interface IBaseService<T, PK extends Serializable> {

	/**
	 * 插入记录
	 * 
	 * @param record
	 * @throws BusinessException
	 */
	int insert(T record) throws BusinessException;

	/**
	 * 根据主键属性删除
	 */
	int deleteByPrimaryKey(PK id) throws BusinessException;

	/**
	 * 根据主键属性修改
	 * 
	 * @param record
	 * @throws BusinessException
	 */
	int updateByPrimaryKey(T record) throws BusinessException;

	/**
	 * 根据主键属性取得记录.
	 * 
	 * @param id
	 *            记录ID
	 * @throws BusinessException
	 */
	T getByPrimaryKey(PK id) throws BusinessException;

	/**
	 * 分库用，根据主键删除
	 * 
	 * @param record
	 * @throws BusinessException
	 */
	int deleteForPartitionByPrimaryKey(T record) throws BusinessException;

	/**
	 * 分库用，根据主键查询
	 * 
	 * @param record
	 * @throws BusinessException
	 */
	T getForPartitionByPrimaryKey(T record) throws BusinessException;
}
