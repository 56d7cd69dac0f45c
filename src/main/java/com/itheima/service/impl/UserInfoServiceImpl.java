/*
 * Looks up a UserInfo by name through UserInfoDao, with Spring's cache abstraction placed in front
 * of the DAO.
 */
package com.itheima.service.impl;

import com.itheima.dao.UserInfoDao;
import com.itheima.domain.UserInfo;
import com.itheima.service.UserInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class UserInfoServiceImpl implements UserInfoService {
    @Autowired
    private UserInfoDao userInfoDao;

    //定义bean的缓存行为。可以在调用方法之前查询或放到缓存里一个值
    /**
     * value缓存name key缓存里面的key
     * @param name
     * @return
     */
    @Cacheable(value = "get",key = "'get:'+#p0")
    @Override
    public UserInfo get(String name) {
        //缓存中没有从dao获取，返回值放到缓存里
        return userInfoDao.one(name);
    }
}
