/*
 * Generic controller that forwards each CRUD and query call unchanged to the IBaseService injected
 * for its entity type, so subclasses get the Result-wrapped behavior the service layer defines.
 * Its only logic of its own reshapes a paged service result into the PageBean shape that responses
 * carry.
 */
package com.ray.base;

import com.ray.response.DataPage;
import com.ray.response.PageBean;
import com.ray.response.Result;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 通用控制器基类，所有操作委托给注入的 IBaseService 实现
 */
public class BaseController<T> {

	/**
	 * Resolved against the generic type that the concrete subclass binds for T, so each entity's
	 * controller receives that entity's service.
	 */
	@Autowired
	private IBaseService<T> iBaseService;
	
    public  Result<T> insert(T bean) {
        return iBaseService.insert(bean);
    }

    public  Result<Integer> insertList(List<T> list) {
        return iBaseService.insertList(list);
    }

    public  Result<Integer> deleteByPrimaryKey(Object pkValue) {
        return iBaseService.deleteByPrimaryKey(pkValue);
    }

    public  Result<Integer> deleteByUuid(String uuid) {
        return iBaseService.deleteByUuid(uuid);
    }

    public  Result<Integer> updateByPrimaryKey(T bean) {
        return iBaseService.updateByPrimaryKey(bean);
    }

    public  Result<Integer> updateByUuid(T bean) {
        return iBaseService.updateByUuid(bean);
    }

    public  Result<T> getByPrimaryKey(Object pkValue) {
        return iBaseService.getByPrimaryKey(pkValue);
    }

    public  T getByPrimaryKeyReturnBean(Object pkValue) {
        return iBaseService.getByPrimaryKeyReturnBean(pkValue);
    }

    public  Result<T> getByUuid(String uuid) {
        return iBaseService.getByUuid(uuid);
    }

    public  T getByUuidReturnBean(String uuid) {
        return iBaseService.getByUuidReturnBean(uuid);
    }

    public  Result<List<T>> search(T bean) {
        return iBaseService.search(bean);
    }
    
    /**
     * 将 Result<DataPage> 转成 Result<PageBean>
     */
    public Result<PageBean> returnResponseList(Result<DataPage> rp) {
		// A failed result is rebuilt with the same code and message, and its payload is never
		// read.
		if(!rp.isOk()) {
			return Result.fail(rp.getCode(),rp.getMessage());
		}else {
			DataPage dp=rp.getResult();
			// The field names differ between the two shapes: pageNo becomes page and data becomes
			// dataList, while rows, total and totalPage copy straight across.
			PageBean pageBean=new PageBean();
			pageBean.setDataList(dp.getData());
			pageBean.setTotalPage(dp.getTotalPage());  //总页数
			pageBean.setPage(dp.getPageNo());
			pageBean.setRows(dp.getRows());  //每页显示条数
			pageBean.setTotal(dp.getTotal());  //条目总数
			
			
			return Result.OK(pageBean);
		}
	}
    
}
