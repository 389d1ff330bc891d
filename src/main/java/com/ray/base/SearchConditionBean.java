/*
 * Carries paging input for searchByPage and fills gaps at read time: the getters, not the
 * constructors, supply the defaults for page, size, sort and mapper method. The map-based
 * constructors also pull the page number and size out of the params map.
 */
package com.ray.base;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * searchByPage service 的入参bean，封装分页查询公共的参数
 */
public class SearchConditionBean implements Serializable{

	private static final long serialVersionUID = 8011472279224171714L;
	
	/**
	 * Keys looked up in params by the map-based constructors.
	 */
	public static final String pageNoParamName="pageNo";
	public static final String pageSizeName="pageSize";
	
	/**
	 * 页码
	 */
	private Integer pageNo;
	
	/**
	 * 页大小
	 */
	private Integer pageSize;
	
	/**
	 * 排序字符串
	 * 例如: "create_time desc"
	 * 多个列按照如下格式: "create_time desc , update_time asc"
	 * 注意这里是数组库的列名和排序关键字，而不是JAVA对象的名称，
	 *    所以如果不清楚数据库字段名称，与pageNo和pageSize不同，这里传过来的字段是下划线的，而不是驼峰形式的！！
	 */
	private  String sortBy;
	
	/**
	 * 分页查询具体接口方法名
	 * 例如 selectByPage
	 */
	private String methodName;
	
	/**
	 * 查询条件，各种where参数，
	 * 另外把SelectByExample/selectByPage的mapper.xml拿出来即可知道需要什么参数
	 */
	private Map<String, Object> params;

	public Integer getPageNo() {
		// Null, zero or negative values read as page 1; for example, setPageNo(0) followed by
		// getPageNo() gives 1.
		if(pageNo==null || pageNo<=0 ) {
			return 1;
		}else {
			return pageNo;
		}
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		// Same rule, with a default of 10 rows.
		if(pageSize==null || pageSize<=0) {
			return 10;
		}else {
			return pageSize;
		}
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getSortBy() {
		// Blank means "id desc", while the literal "no" returns an empty string, which
		// searchByPage accepts as a blank sort.
		if(StringUtils.isBlank(sortBy)) {
			return "id desc"; //此项目的一般id列必须是id
		}else if(sortBy.equals("no")) {
			return "";
		}
		else {
			return sortBy;
		}
		
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public String getMethodName() {
		if(StringUtils.isBlank(methodName)) {
			 // Blank falls back to a mapper method called searchByPage.
			 return "searchByPage";
		 }else {
			 return methodName;
		 }
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public SearchConditionBean(Integer pageNo, Integer pageSize, String sortBy,
			String methodName, Map<String, Object> params) {
		super();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.sortBy = sortBy;
		this.methodName = methodName;
		this.params = params;
	}
	
	public SearchConditionBean(String methodName,Map<String, Object> params,String sortBy) {
		super();
		this.sortBy = sortBy;
		this.methodName = methodName;
		this.params = params;
		// MapUtils.getInteger returns the default when params is null or the key is absent, so a
		// null map gives page 1 and size 10.
		this.pageNo = MapUtils.getInteger(params,pageNoParamName, 1);
		this.pageSize = MapUtils.getInteger(params, pageSizeName, 10);
		
	}
	
	public SearchConditionBean(Map<String, Object> params,String sortBy) {
		super();
		this.sortBy = sortBy;
		this.params = params;
		this.pageNo = MapUtils.getInteger(params,pageNoParamName, 1);
		this.pageSize = MapUtils.getInteger(params, pageSizeName, 10);
	}

	public SearchConditionBean() {
		super();
	}

	
}
