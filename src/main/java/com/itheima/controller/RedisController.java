/*
 * Each GET /redis/handler request writes a fixed string under the key itheima through
 * RedisTemplate. It then reads the same key back in the same request and returns the value as
 * text.
 */
package com.itheima.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/redis")
public class RedisController {

    @Autowired
    private RedisTemplate redisTemplate;



    @GetMapping("/handler")
    public String handler(){

        //存入数据到redis
        redisTemplate.boundValueOps("itheima").set("www.itheima.com");
        //从redis中读取数据
       return redisTemplate.boundValueOps("itheima").get().toString();



    }
}
