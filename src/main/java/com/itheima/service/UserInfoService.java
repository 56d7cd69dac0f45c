package com.itheima.service;

import com.itheima.domain.UserInfo;

/**
 * Lookup by user name; the implementation caches results under 'get:' plus the name.
 */
public interface UserInfoService {

    /**
     * 根据用户名查询
     * @param name
     * @return
     */
    UserInfo get(String name);
}
