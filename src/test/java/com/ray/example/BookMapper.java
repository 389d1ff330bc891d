/*
 * Adds searchByPage to the base mapper, a dynamic query that filters by author only when the map
 * holds an author.
 */
package com.ray.example;

import com.ray.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface BookMapper extends BaseMapper<Book> {

	@Select("<script>select * from book<where><if test='author != null'>author = #{author}</if></where></script>")
	List<Book> searchByPage(Map<String, Object> params);
}
