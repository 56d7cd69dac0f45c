/*
 * MyBatis mapper for money_log. list gives one user's newest 20 rows by createtime, and add
 * inserts a row with an id the caller supplies. top gives the 100 rows with the largest money
 * across all users. MoneyLogAsync uses list to refresh Redis.
 */
package com.itheima.dao;

import com.itheima.domain.MoneyLog;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface MoneyLogDao {
    //查询用户最新的20条消费记录
    @Select("SELECT * FROM money_log WHERE username=#{username} ORDER BY createtime DESC LIMIT 20")
    List<MoneyLog> list(String username);



    //新增用户消费记录
    @Insert("INSERT INTO money_log(id,money,createtime,username) VALUES(#{id},#{money},#{createtime},#{username})")
    int add(MoneyLog moneyLog);


    //消费排行榜
    @Select("SELECT * FROM money_log ORDER BY money DESC LIMIT 100")
    List<MoneyLog> top();
}
