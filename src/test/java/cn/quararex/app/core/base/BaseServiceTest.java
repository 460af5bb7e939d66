/*
 * Checks that the base service forwards each operation to its mapper and stamps dates: insert sets
 * createDate, update sets modifyDate, each as 14 digits. A recording mapper logs every call so the
 * test can assert the order and the arguments that arrive.
 */
package cn.quararex.app.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.quararex.app.core.base.dto.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BaseServiceTest {

	/**
	 * 记录调用的DAO
	 */
	static class RecordingDao implements IBaseDao<BaseEntity, Long> {
		/**
		 * Each method appends its name, plus the id when given one, so the final list shows order
		 * and arguments.
		 */
		List<String> calls = new ArrayList<String>();

		public int insert(BaseEntity record) { calls.add("insert"); return 1; }
		public int deleteByPrimaryKey(Long id) { calls.add("delete " + id); return 1; }
		public int updateByPrimaryKey(BaseEntity record) { calls.add("update"); return 1; }
		public BaseEntity selectByPrimaryKey(Long id) { calls.add("select " + id); return null; }
		public int deleteForPartitionByPrimaryKey(BaseEntity record) { calls.add("deleteForPartition"); return 1; }
		public BaseEntity selectForPartitionByPrimaryKey(BaseEntity record) { calls.add("selectForPartition"); return record; }
	}

	@Test
	public void insertAndUpdateStampDatesAndAllCallsReachTheDao() {
		BaseService<BaseEntity, Long> service = new BaseService<BaseEntity, Long>();
		RecordingDao dao = new RecordingDao();
		service.setBaseMapper(dao);
		BaseEntity entity = new BaseEntity();
		assertEquals(1, service.insert(entity));
		// Only the 14-digit shape is checked, not the actual time.
		assertTrue(entity.getCreateDate().matches("\\d{14}"));
		// Insert leaves modifyDate untouched.
		assertNull(entity.getModifyDate());
		assertEquals(1, service.updateByPrimaryKey(entity));
		assertTrue(entity.getModifyDate().matches("\\d{14}"));
		assertEquals(1, service.deleteByPrimaryKey(3L));
		assertNull(service.getByPrimaryKey(4L));
		assertEquals(1, service.deleteForPartitionByPrimaryKey(entity));
		assertSame(entity, service.getForPartitionByPrimaryKey(entity));
		assertEquals("[insert, update, delete 3, select 4, deleteForPartition, selectForPartition]", dao.calls.toString());
	}
}
