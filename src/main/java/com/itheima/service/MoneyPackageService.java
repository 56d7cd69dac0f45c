package com.itheima.service;

import com.itheima.domain.MoneyPackage;

import java.util.List;

/**
 * Thin service over MoneyPackageDao for delayed packages and their hasload flag.
 */
public interface MoneyPackageService {
    /**
     * 根据时间查询数据
     * @return
     */
    List<MoneyPackage> loadDelayData();

    /**
     * 修改hasload状态
     * @param id
     * @param type
     * @param oldType
     */
    int modifyHasload(Integer id, Integer type, Integer oldType);
}
