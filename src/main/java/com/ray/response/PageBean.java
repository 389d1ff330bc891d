/*
 * Mutable bean that carries one page to a caller. Unlike DataPage, it stores totalPage as a plain
 * field, so whoever fills it must set that field along with total and rows, or it stays 0. The
 * tests show page, rows, total and totalPage matching the DataPage that
 * BaseController.returnResponseList was given.
 */
package com.ray.response;

import java.io.Serializable;
import java.util.List;

/**
 * BaseController.returnResponseList 返回给调用方的分页数据
 */
public class PageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<?> dataList;

	/**
	 * This value is never recomputed from total and rows; it holds whatever was last set.
	 */
	private int totalPage;

	/**
	 * Current page number; DataPage calls the same value pageNo.
	 */
	private int page;

	private int rows;

	private int total;

	public List<?> getDataList() {
		return dataList;
	}

	public void setDataList(List<?> dataList) {
		this.dataList = dataList;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
