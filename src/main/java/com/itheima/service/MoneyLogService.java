package com.itheima.service;

import com.itheima.domain.MoneyLog;

import java.util.List;

public interface MoneyLogService {
    /**
     * 查询当前用户资金流水
     * @return
     */
    List<MoneyLog> list();

    /**
     * 查询指定用户资金流水
     * @param username
     * @return
     */
    List<MoneyLog> list(String username);
    /**
     * 保存流水
     * @param moneyLog
     * @return
     */
    int add(MoneyLog moneyLog);

    /**
     * Ranked money logs; the shown implementation caches them in Redis for one minute.
     */
    List<MoneyLog> top();
}
