/*
 * Implements generic CRUD by delegating each call to the `IBaseDao` supplied through
 * `setBaseMapper`, which must be set before any call. `insert` and `updateByPrimaryKey` first
 * stamp a creation or modification time on the record.
 */
package cn.quararex.app.core.base;

import cn.quararex.app.core.base.dto.BaseEntity;
import cn.quararex.app.core.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 说明 基础Service
 */
public class BaseService<T,PK extends Serializable> implements
		IBaseService<T, PK> {


	/**
	 * 数据访问对象
	 */
	protected IBaseDao<T,PK> baseMapper;

	@Override
	public int deleteByPrimaryKey(PK id) {
		return this.baseMapper.deleteByPrimaryKey(id);
	}

	@Override
	public T getByPrimaryKey(PK id) {
		return this.baseMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(T record) {
		setModifierInfo(record);
		return this.baseMapper.updateByPrimaryKey(record);
	}

	/**
	 * 修改时设置修改日期, 可在子类覆盖该方法
	 */
	protected void setModifierInfo(T record) {
		// The record must extend `BaseEntity` or the cast throws `ClassCastException`. The time is
		// stored as a 14-character yyyyMMddHHmmss string.
		BaseEntity e = (BaseEntity) record;
		e.setModifyDate(DateUtils.dateToString(new Date(),
				"yyyyMMddHHmmss"));
	}

	@Override
	public int insert(T record) {
		// The creation date is stamped before the DAO insert so that it is saved with the row.
		setCreatorInfo(record);
		return this.baseMapper.insert(record);
	}

	/**
	 * 插入时设置创建日期, 可在子类覆盖该方法
	 * @param record
	 */
	protected void setCreatorInfo(T record) {
		BaseEntity e = (BaseEntity) record;
		e.setCreateDate(DateUtils.dateToString(new Date(),
				"yyyyMMddHHmmss"));
	}

	public void setBaseMapper(IBaseDao<T, PK> baseMapper) {
		this.baseMapper = baseMapper;
	}

	@Override
	public int deleteForPartitionByPrimaryKey(T record) {
		return this.baseMapper.deleteForPartitionByPrimaryKey(record);
	}

	@Override
	public T getForPartitionByPrimaryKey(T record) {
		return this.baseMapper.selectForPartitionByPrimaryKey(record);
	}

}
