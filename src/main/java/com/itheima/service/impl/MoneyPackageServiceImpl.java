/*
 * Delegates loading of delayed money packages and hasload status changes straight to
 * MoneyPackageDao, adding no logic of its own.
 */
package com.itheima.service.impl;

import com.itheima.dao.MoneyPackageDao;
import com.itheima.domain.MoneyPackage;
import com.itheima.service.MoneyPackageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MoneyPackageServiceImpl implements MoneyPackageService {
    @Autowired
    private MoneyPackageDao moneyPackageDao;
    @Override
    public List<MoneyPackage> loadDelayData() {
        return moneyPackageDao.loadDelayData();
    }

    @Override
    public int modifyHasload(Integer id, Integer type, Integer oldType) {
        // Returns the DAO's int result unchanged.
        return moneyPackageDao.modifyHasload(id,type,oldType);
    }


}
