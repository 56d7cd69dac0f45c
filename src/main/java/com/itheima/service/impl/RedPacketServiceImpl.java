/*
 * Takes one red-packet amount per call from the Redis list that MoneyPushTask fills.
 */
package com.itheima.service.impl;

import com.itheima.service.RedPacketService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class RedPacketServiceImpl implements RedPacketService {
    @Autowired
    private RedisTemplate redisTemplate;

    @Override
    public Double grab() {
        //1、从redis中取值
        Object money = redisTemplate.boundListOps("MONEY_QUEUE_NAME").rightPop();
        //2、如果有返回金额，没有返回0
        if (money == null){
            return 0.0d;
        }
        // Converting through toString accepts whatever numeric type the Redis serializer returns.
        return Double.valueOf(money.toString());
    }
}
