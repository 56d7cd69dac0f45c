/*
 * Reacts to row changes on the money_log table that the canal client delivers. On an insert, it
 * reloads that user's newest 20 records from the database into the Redis hash UserMoneyLog, keyed
 * by username. It then requests the configured purge URL so the top-list cache is cleared. On a
 * delete, it only prints the row.
 */
package com.itheima.canal;

import com.itheima.dao.MoneyLogDao;
import com.itheima.domain.MoneyLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

import top.javatool.canal.client.annotation.CanalTable;
import top.javatool.canal.client.handler.EntryHandler;

@Component
@CanalTable("money_log")
public class MoneyLogAsync  implements EntryHandler<MoneyLog> {

    @Autowired
    private RedisTemplate redisTemplate;

    @Autowired
    private MoneyLogDao moneyLogDao;

    @Autowired
    private RestTemplate restTemplate;

    @Value("${purge.mlog-top-url}")
    private String purgeUrl;

    @Override
    public void insert(MoneyLog moneyLog) {
        //同步数据到redis
        //先查询当前用户最新的20条记录
        List<MoneyLog> moneyLogs = moneyLogDao.list(moneyLog.getUsername());
        //存入到redis
        redisTemplate.boundHashOps("UserMoneyLog").put(moneyLog.getUsername(),moneyLogs);

        // A RestClientException from the purge request is caught and ignored, so the Redis update
        // above still stands when the purge endpoint can't be reached.
        try{
            //触发清除top缓存
            restTemplate.getForObject(purgeUrl, String.class);

        }catch(RestClientException e){

        }

    }
    @Override
    public void delete(MoneyLog moneyLog) {
        System.out.println("删除数据："+moneyLog);
    }
}
