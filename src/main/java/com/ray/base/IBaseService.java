/*
 * Contract shared by the generic controller and service: CRUD by primary key or uuid, example
 * search and paged search. Most methods report their outcome through Result, while the ReturnBean
 * variants hand back the entity or null.
 */
package com.ray.base;

import com.ray.response.DataPage;
import com.ray.response.Result;

import java.util.List;
import java.util.Map;

public interface IBaseService<T> {
	

    public Result<T> insert(T bean);

    public Result<Integer> insertList(List<T> list);

    public Result<Integer> deleteByPrimaryKey(Object pkValue);

    public Result<Integer> deleteByUuid(String uuid);

    public Result<Integer> updateByPrimaryKey(T bean);

    public Result<Integer> updateByUuid(T bean);

    public Result<T> getByUuid(String uuid);

    public T getByUuidReturnBean(String uuid);

    public Result<T> getByPrimaryKey(Object pkValue);

    public T getByPrimaryKeyReturnBean(Object pkValue);

    public Result<List<T>> search(T bean);

    /**
     * On success, each searchByPage form yields a DataPage holding one page plus its totals.
     */
    public Result<DataPage> searchByPage(Map<String,Object> params,String sortBy);

    public Result<DataPage> searchByPage(String methodName,Map<String,Object> params,String sortBy);

    public Result<DataPage> searchByPage(Integer pageNo,Integer pageSize,String sortBy,String methodName,Map<String,Object> params);

    public Result<DataPage> searchByPage(Integer pageNo,Integer pageSize,String sortBy,String methodName);

    public Result<DataPage> searchByPage(SearchConditionBean scb);
 
    /**
     * Calls a mapper method chosen by name, passing the params map as its only argument when one
     * is given.
     */
    public Result commonSearchInvoke(String methodName,Map<String, Object> params);

    public Result commonSearchInvoke(String methodName);
    
}
