/*
 * Bundles tk.mybatis generic CRUD with its MySQL batch insert for each entity mapper.
 */
package com.ray.base;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

public interface BaseMapper<T> extends Mapper<T>, MySqlMapper<T> {

}
