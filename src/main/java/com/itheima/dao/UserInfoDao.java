/*
 * MyBatis mapper that loads the user_info row with exactly this username into a UserInfo.
 */
package com.itheima.dao;

import com.itheima.domain.UserInfo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface UserInfoDao {

    @Select("select * from user_info where username=#{name}")
    UserInfo one(String name);
}
