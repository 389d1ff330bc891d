/*
 * Generic service that wraps tk.mybatis mapper calls in Result objects, checks for null or blank
 * input before touching the database, and turns row counts into success or failure. Lookups and
 * writes by uuid build an Example on a uuid property. They take the entity class either from the
 * generic superclass of the concrete subclass or from the bean itself. Paged search validates the
 * sort string, sets PageHelper's page and order for the current thread, then calls a mapper method
 * found by name through reflection. It packs the returned list and its totals into a DataPage.
 * Every searchByPage overload ends in the five-argument form.
 */
package com.ray.base;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ray.response.DataPage;
import com.ray.response.Result;
import com.ray.util.exception.ExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import tk.mybatis.mapper.entity.Example;

/*
 * 记得相关实现类上必须加上@Service
 */
public class BaseServiceImpl<T> implements IBaseService<T> {
	
	/**
	 * Created from getClass(), so log lines carry the concrete subclass name.
	 */
	private Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Accepts one or more comma-separated column names made of letters, digits, underscores and
	 * dots, not starting with a digit, each optionally followed by asc or desc in any case. For
	 * example, "create_time desc , update_time asc" matches, while text containing brackets,
	 * quotes or semicolons does not.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"^\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(asc|desc))?)*\\s*$",
			Pattern.CASE_INSENSITIVE);

	/**
	 * Bound by the entity type of the concrete subclass; every query here, including the
	 * reflective ones, runs against this one mapper.
	 */
	@Autowired
    private BaseMapper<T> baseMapper;

    @Override
    public  Result<T> insert(T bean) {
    	 if(bean == null) {
             return Result.fail("Insert fail, object is null");
         }
         // insertSelective writes only non-null properties; a count of zero or less is reported as
         // failure.
         int result = baseMapper.insertSelective(bean);
         if(result > 0) {
             return Result.OK(bean);
         }
         return Result.fail("Insert fail");
    }

    @Override
    public  Result<Integer> insertList(List<T> list) {
    	 // Null and empty lists are both rejected before any SQL is built.
    	 if(list != null && list.size() != 0) {
             // MySqlMapper's batch insert; the count of rows written becomes the success payload.
             int result = baseMapper.insertList(list);
             if(result > 0) {
                 return Result.OK(result);
             }
             return Result.fail("Insert fail", result);
         }
         return Result.fail("Insert fail, collection is null");
    }

    @Override
    public  Result<Integer> deleteByPrimaryKey(Object pkValue) {
    	 // Checks the string form, so a key such as "  " is rejected as well as null.
    	 if(pkValue == null || StringUtils.isBlank(pkValue.toString())) {
             return Result.fail("Primary key is null");
         }
         int result = baseMapper.deleteByPrimaryKey(pkValue);
         if(result > 0) {
             return Result.OK("Delete success",result);
         }
         return Result.fail("Delete fail", result);
    }

    @Override
    public  Result<Integer> deleteByUuid(String uuid) {
    	 if(StringUtils.isBlank(uuid)) {
             return Result.fail("UUID is null");
         }
         try {
             //从子类声明的泛型父类 BaseServiceImpl<T> 中取出实体类型 T
             ParameterizedType ptClass = (ParameterizedType) getClass().getGenericSuperclass();
             Example example = new Example((Class)ptClass.getActualTypeArguments()[0]);
             Example.Criteria criteria = example.createCriteria();
             // Matches on the entity property named uuid, so the entity must map such a property.
             criteria.andEqualTo("uuid",uuid);
             int result = baseMapper.deleteByExample(example);
             if(result > 0) {
                 return Result.OK("Delete success",result);
             }
             return Result.fail("Delete fail", result);
         } catch (Exception e) {
             e.printStackTrace();
             return Result.fail(e.getMessage());
         }
    }

    @Override
    public Result<Integer> updateByPrimaryKey(T bean) {
    	 if(bean == null) {
             return Result.fail("Update fail, object is null");
         }
         // A selective update leaves untouched any column whose bean property is null.
         int result = baseMapper.updateByPrimaryKeySelective(bean);
         if(result > 0) {
             return Result.OK("Update success",result);
         }
         return Result.fail("Update fail", result);
    }

    @Override
    public  Result<Integer> updateByUuid(T bean) {
    	 if(bean == null) {
             return Result.fail("Update fail, object is null");
         }
         try {
             //实体类本身必须声明 getUuid 方法
             Method method = bean.getClass().getDeclaredMethod("getUuid");
             String uuid = (String) method.invoke(bean);
             if(StringUtils.isBlank(uuid)) {
                 return Result.fail("UUID is null");
             }
             Example example = new Example(bean.getClass());
             Example.Criteria criteria = example.createCriteria();
             criteria.andEqualTo("uuid", uuid);
             // Only the non-null properties of the bean are written, to every row whose uuid
             // matches.
             int result = baseMapper.updateByExampleSelective(bean, example);
             if(result > 0) {
                 return Result.OK("Update success", result);
             }
             return Result.fail("No data update", result);
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Reached after any exception in the try block has been printed, including reflection and
         // database errors.
         return Result.fail("No UUID field found in table");
    }

    @Override
    public  Result<T> getByPrimaryKey(Object pkValue) {
    	 if(pkValue == null || StringUtils.isBlank(pkValue.toString())) {
             return Result.fail("Primary key is null");
         }
         // Succeeds even when no row exists; the payload is then null.
         return Result.OK("Query success",baseMapper.selectByPrimaryKey(pkValue));
    }

    @Override
    public T getByPrimaryKeyReturnBean(Object pkValue) {
    	 // Uses the same blank-key guard as getByPrimaryKey, but returns the bean or null without
    	 // a Result wrapper.
    	 if(pkValue == null || StringUtils.isBlank(pkValue.toString())) {
             return null;
         }
         return baseMapper.selectByPrimaryKey(pkValue);
    }

    @Override
    public Result<T> getByUuid(String uuid) {
    	 if(StringUtils.isBlank(uuid)) {
             return Result.fail("UUID is null");
         }
         try {
             //从子类声明的泛型父类 BaseServiceImpl<T> 中取出实体类型 T
             ParameterizedType ptClass = (ParameterizedType) getClass().getGenericSuperclass();
             Example example = new Example((Class)ptClass.getActualTypeArguments()[0]);
             Example.Criteria criteria = example.createCriteria();
             criteria.andEqualTo("uuid",uuid);
             
             List<T> list =  baseMapper.selectByExample(example);
             if(list != null && list.size() > 0) {
                 // If several rows share the uuid, only the first in the mapper's order is
                 // returned.
                 return Result.OK("Query success", list.get(0));
             }
             return Result.fail("No data found");
         } catch (Exception e) {
             e.printStackTrace();
         }
         return Result.fail("No UUID field found in table");
    }

    @Override
    public T getByUuidReturnBean(String uuid) {
    	 // Null covers a blank uuid, no match and any exception, so callers cannot tell these
    	 // cases apart.
    	 if(StringUtils.isBlank(uuid)) {
             return null;
         }
         try {
             //从子类声明的泛型父类 BaseServiceImpl<T> 中取出实体类型 T
             ParameterizedType ptClass = (ParameterizedType) getClass().getGenericSuperclass();
             Example example = new Example((Class)ptClass.getActualTypeArguments()[0]);
             Example.Criteria criteria = example.createCriteria();
             criteria.andEqualTo("uuid",uuid);
             
             List<T> list =  baseMapper.selectByExample(example);
             if(list != null && list.size() > 0) {
                 return list.get(0);
             }
             return null;
         } catch (Exception e) {
             e.printStackTrace();
         }
         return null;
    }

    @Override
    public Result<List<T>> search(T bean) {
    	 if(bean == null) {
             return Result.fail("Update fail, object is null");
         }
         // The non-null properties of the bean act as equality conditions; an empty list is still
         // a success.
         return Result.OK("Query success",baseMapper.select(bean));
    }
    

    @Override
    public Result<DataPage> searchByPage(Integer pageNo, Integer pageSize, String sortBy, String methodName, Map<String, Object> params) {
    	// Checked before PageHelper is touched, so a rejected sort string leaves no paging state
    	// behind; blank sort strings pass.
    	if(!isValidOrderBy(sortBy)) {
    		return Result.fail("Invalid sortBy");
    	}
    	// PageHelper keeps page and order in thread-local state that the next query on this thread
    	// consumes, so these two calls must come directly before the reflective mapper call.
    	PageHelper.startPage(pageNo, pageSize);						// 查询前设置分页参数
    	PageHelper.orderBy(sortBy);  //补充：作为分页查询的扩展参数
    	
    	Result result = commonSearchInvoke(methodName, params);
    	if(!result.isSuccess()) {
    		PageHelper.clearPage();  //调用失败未到数据库时，分页参数不能留给本线程的下一个查询
    		return result;
    	}
    	// The mapper method must return a List; PageHelper's result list carries the total count,
    	// which PageInfo reads out.
    	List<?> list = (List<?>) result.getResult(); //# 首先将结果强转成List<?>
        PageInfo<?> pageInfo = new PageInfo<>(list); // 封装页面结果 
        DataPage dataPage = new DataPage((int) pageInfo.getTotal(), pageInfo.getPageNum(), pageInfo.getPageSize(), pageInfo.getList());// 构造返回结果
        return Result.OK("Query success",dataPage);
    }

    private static boolean isValidOrderBy(String sortBy) {
    	return StringUtils.isBlank(sortBy) || ORDER_BY_PATTERN.matcher(sortBy).matches();
    }

    @Override
    public Result searchByPage(Integer pageNo, Integer pageSize, String sortBy, String methodName) {
    	// Passing null params makes commonSearchInvoke look for a no-argument mapper method.
    	return searchByPage(pageNo,pageSize,sortBy,methodName,null);
    }

    @Override
    public Result searchByPage(SearchConditionBean scb) {
    	// A null bean falls back to the defaults of an empty SearchConditionBean: page 1, size 10,
    	// sort "id desc" and method searchByPage.
    	if(scb == null) {
    		scb = new SearchConditionBean();
    	}
         return searchByPage(scb.getPageNo(),scb.getPageSize(),scb.getSortBy(),scb.getMethodName(), scb.getParams());
    }
    
    @Override
    public Result searchByPage(Map<String, Object> params, String sortBy) {
        // The page number and size are read from the params map itself, under the keys pageNo and
        // pageSize.
        return searchByPage(new SearchConditionBean(params,sortBy));  //调用以上
   }
    
    @Override
    public Result searchByPage(String methodName, Map<String, Object> params, String sortBy) {
        return searchByPage(new SearchConditionBean(methodName,params,sortBy));  //调用以上
   }


    @SuppressWarnings("unchecked")
	@Override
	public Result commonSearchInvoke(String methodName, Map<String, Object> params) {
    	Object obj=null;
    	try {
    		//获取mapper实例的Class，按方法名反射调用
    		Class<?> clazz=baseMapper.getClass();
    		// Null params selects methodName(); otherwise the method must take exactly one
    		// parameter declared as java.util.Map.
    		if(params==null) {
    			Method method = clazz.getMethod(methodName);
    			obj = method.invoke(baseMapper);
    		}else {
    			Method method = clazz.getMethod(methodName, Map.class);
    			obj = method.invoke(baseMapper,params);
    		}
		} catch (NoSuchMethodException e) {
			// Each reflection failure is logged and returned as a failed Result named after the
			// exception type; InvocationTargetException wraps whatever the mapper method itself
			// threw.
			logger.error("{}", ExceptionUtil.getExceptionAllInformation(e));
			return Result.fail("NoSuchMethodException");
		} catch (SecurityException e) {
			logger.error("{}", ExceptionUtil.getExceptionAllInformation(e));
			return Result.fail("SecurityException");
		} catch (IllegalAccessException e) {
			logger.error("{}", ExceptionUtil.getExceptionAllInformation(e));
			return Result.fail("IllegalAccessException");
		} catch (IllegalArgumentException e) {
			logger.error("{}", ExceptionUtil.getExceptionAllInformation(e));
			return Result.fail("IllegalArgumentException");
		} catch (InvocationTargetException e) {
			logger.error("{}", ExceptionUtil.getExceptionAllInformation(e));
			return Result.fail("InvocationTargetException");
		}
    	// A null return value from the mapper method still counts as success here.
    	return Result.OK("Query success",obj);
    }
    
    @Override
	public Result commonSearchInvoke(String methodName) {
    	return commonSearchInvoke(methodName,null);
    }

}
