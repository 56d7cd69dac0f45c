/*
 * Serves money-log reads and writes over MoneyLogDao, putting Redis in front of the DAO. list()
 * caches each user's log in the "UserMoneyLog" hash, keyed by the user stored in
 * SessionThreadLocal. top() caches the top list under one key for a minute and uses a distributed
 * lock so that, on a miss, one caller loads the list while the others wait and then re-read the
 * cache.
 */
package com.itheima.service.impl;

import com.itheima.dao.MoneyLogDao;
import com.itheima.domain.MoneyLog;
import com.itheima.line.SessionThreadLocal;
import com.itheima.redission.DistributedLocker;
import com.itheima.service.MoneyLogService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class MoneyLogServiceImpl implements MoneyLogService {
    @Autowired
    private MoneyLogDao moneyLogDao;
    @Autowired
    private SessionThreadLocal sessionThreadLocal;
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private DistributedLocker distributedLocker;

    /**
     * Needs a session set on this thread. UserMoneyLog hash fields get no expiry here and add()
     * leaves them alone; the canal feed (MoneyLogAsync) replaces a user's field when money_log gets
     * a row.
     */
    @Override
    public List<MoneyLog> list() {
        //获取当前用户，先去缓存里 如果没有再去数据库查询
        List<MoneyLog> moneyLogs = (List<MoneyLog>) redisTemplate.boundHashOps("UserMoneyLog").get(sessionThreadLocal.get().getUsername());
        if (moneyLogs != null){
            return moneyLogs;
        }
        //如果缓存没有从数据库获取
        moneyLogs = moneyLogDao.list(sessionThreadLocal.get().getUsername());
        // The DAO result is stored even when it is an empty list, so later calls for that user are
        // served from Redis.
        redisTemplate.boundHashOps("UserMoneyLog").put(sessionThreadLocal.get().getUsername(),moneyLogs);
        return moneyLogs;
    }

    @Override
    public List<MoneyLog> list(String username) {
        return moneyLogDao.list(username);
    }

    /**
     * Reads the cached hash field with no database fallback and returns null when the user has no
     * entry.
     */
    public List<MoneyLog> getCachedList(String key){
        return (List<MoneyLog>) redisTemplate.boundHashOps("UserMoneyLog").get(key);
    }

    @Override
    public int add(MoneyLog moneyLog) {
        return moneyLogDao.add(moneyLog);
    }

    @Override
    public List<MoneyLog> top() {
        String key = "MoneyLogTop100";
        //从Redis查询数据，如果有，直接返回
        Object mlogs = redisTemplate.boundValueOps(key).get();
        if (mlogs == null) {
            //Redis如果缓存没有，就加锁，从数据库获取，然后保存到Redis
            Boolean lock = distributedLocker.lock("ITHEIMAAAAAA", 10L, TimeUnit.SECONDS, 10L);
            // When the lock is not obtained within the wait time, the block is skipped and the
            // method returns null.
            if (lock) {
                try {
                    //拿到锁之后再查一次缓存，避免同一时间的所有请求都去查询数据库
                    mlogs = redisTemplate.boundValueOps(key).get();
                    if (mlogs == null) {
                        //从数据库获得
                        mlogs = moneyLogDao.top();
                        if (mlogs != null) {
                            redisTemplate.boundValueOps(key).set(mlogs);
                            //过期时间1分钟
                            redisTemplate.expire(key, 1, TimeUnit.MINUTES);
                            /**
                             * boundValueOps类似于在java中创建了一个变量 redis会根据这个名称来管理 相同名称的会被封装在同一变量中
                             */
                        }
                    }
                } finally {
                    // Released only after the cache is filled (or the load failed), so waiters
                    // re-checking the cache find the data.
                    distributedLocker.unlock("ITHEIMAAAAAA");
                }
            }
        }
        return (List<MoneyLog>) mlogs;
    }


    /**
     * Same cache-aside read as top without locking, so every concurrent miss queries the database
     * and writes the key.
     */
    public List<MoneyLog> topWithoutLock() {
        String key = "MoneyLogTop100";
        //从Redis查询数据，如果有，直接返回
        Object mlogs = redisTemplate.boundValueOps(key).get();
        if (mlogs == null) {
            //Redis没有，从数据库获得
            mlogs = moneyLogDao.top();
            if (mlogs != null) {
                redisTemplate.boundValueOps(key).set(mlogs);
                //过期时间1分钟
                redisTemplate.expire(key, 1, TimeUnit.MINUTES);
            }
        }
        return (List<MoneyLog>) mlogs;
    }
}
