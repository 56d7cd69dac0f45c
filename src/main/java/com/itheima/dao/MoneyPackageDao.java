/*
 * MyBatis mapper for money_package, whose hasload column serves as a status code. The queries read
 * rows with hasload=1, and the updates move rows to another hasload value.
 */
package com.itheima.dao;

import com.itheima.domain.MoneyPackage;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface MoneyPackageDao {

    @Select("SELECT * FROM money_package WHERE type=1 AND hasload=1")
    List<MoneyPackage> loadDelayData();


    /**
     * The oldType condition makes this a compare-and-set. For example, modifyHasload(5,2,1)
     * changes row 5 only while its hasload is still 1, and returns 0 if another update changed it
     * first.
     */
    @Update("update money_package set hasload=#{type} where id=#{id} and hasload=#{oldType}")
    //修改红包状态
    int modifyHasload(@Param("id") Integer id,@Param("type")Integer type,@Param("oldType") Integer oldType);


    /**
     * Picks the single hasload=1 row with the highest sort. It returns null when no row matches.
     */
    @Select("SELECT * FROM money_package WHERE hasload=1 ORDER BY sort DESC LIMIT 1")
    MoneyPackage findOne();


    @Update("UPDATE money_package SET hasload=3 WHERE id=#{id}")
    void modify(Integer id);
}
