/*
 * Holds an entity's creation and modification dates as plain strings, with no formatting or checks
 * of its own.
 */
package cn.quararex.app.core.base.dto;

/**
 * 功能描述:实体基类，保存创建日期和修改日期
 */
public class BaseEntity {

    /**
     * 创建日期
     */
    private String createDate;

    /**
     * 修改日期
     */
    private String modifyDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }
}
