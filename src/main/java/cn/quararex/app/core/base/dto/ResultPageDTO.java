/*
 * Holds one page of a paged result: the total record count, the current page number and that
 * page's rows.
 */
package cn.quararex.app.core.base.dto;

import java.util.List;

/**
 * 功能描述:分页返回结果
 */
public class ResultPageDTO {

    /**
     * 总件数
     */
    private int total;

    /**
     * 当前页
     */
    private int currentPage;

    /**
     * 当前页数据
     */
    private List<Object> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<Object> getList() {
        return list;
    }

    /**
     * The list reference is stored as given, not copied.
     */
    public void setList(List<Object> list) {
        this.list = list;
    }
}
