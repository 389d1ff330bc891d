/*
 * Holds one page of a search result. It is set once through the constructor and has no setters.
 * The page count is worked out on each call, not stored.
 */
package com.ray.response;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询结果：条目总数、页码、每页条数和当前页数据
 */
public class DataPage implements Serializable {

	private static final long serialVersionUID = 1L;

	private int total;

	private int pageNo;

	private int rows;

	private List<?> data;

	public DataPage(int total, int pageNo, int rows, List<?> data) {
		this.total = total;
		this.pageNo = pageNo;
		this.rows = rows;
		this.data = data;
	}

	/**
	 * 总页数：total / rows 向上取整；rows 为 0 时没有分页，记为 0
	 */
	public int getTotalPage() {
		// With total 4 and rows 3 this gives (4 + 3 - 1) / 3 = 2 pages. A negative rows value also
		// yields 0.
		return rows > 0 ? (total + rows - 1) / rows : 0;
	}

	public int getTotal() {
		return total;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getRows() {
		return rows;
	}

	public List<?> getData() {
		return data;
	}
}
