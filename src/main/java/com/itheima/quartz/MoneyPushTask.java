/*
 * Runs on a schedule, takes one MoneyPackage from the DAO, passes its id to modify, and splits its
 * total into count amounts. It pushes those amounts onto the Redis list "MONEY_QUEUE_NAME", where
 * RedPacketServiceImpl pops them one grab at a time.
 */
package com.itheima.quartz;

import com.itheima.arithmetic.ReducePriceUtils;
import com.itheima.dao.MoneyPackageDao;
import com.itheima.domain.MoneyPackage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class MoneyPushTask {
    @Autowired
    private MoneyPackageDao moneyPackageDao;
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Fires at seconds 0 and 30 of every minute.
     */
    @Scheduled(cron = "0/30 * * * * ?")
    public void pushMoney(){
        //1、查询数据库中有数据并且时间到了的数据,每30秒执行一次
        MoneyPackage one = moneyPackageDao.findOne();
        //2、判断是否为空
        if (one != null){
            //3、修改查询出的数据库记录
            moneyPackageDao.modify(one.getId());
            //4、拆分红包
            List<Double> doubles = ReducePriceUtils.splitReducePrice(one.getMoney(), one.getCount());
            //5、存入到redis
            Double[] moneys = new Double[doubles.size()];
            // The list becomes an array because leftPushAll takes varargs. Passing the List itself
            // would push it as a single element.
            doubles.toArray(moneys);
            // Each value is pushed onto the head in order. Because grab pops from the tail, the
            // amounts come out in the order the split produced them.
            redisTemplate.boundListOps("MONEY_QUEUE_NAME").leftPushAll(moneys);
        }
    }
}
