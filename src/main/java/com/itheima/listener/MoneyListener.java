/*
 * Consumes grab requests from "red.queue", pops one amount from Redis through RedPacketService,
 * and records a MoneyLog when the amount is positive. It then publishes a JSON result to
 * "redmessage.queue" with the user, the amount and a code. Against RedPacketServiceImpl, an empty
 * Redis list yields 0.0 rather than null, so the path with no log row and code 204 is the usual
 * miss.
 */
package com.itheima.listener;

import com.alibaba.fastjson.JSON;
import com.itheima.domain.MoneyLog;
import com.itheima.service.MoneyLogService;
import com.itheima.service.RedPacketService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MoneyListener {

    @Autowired
    private RedPacketService redPacketService;
    @Autowired
    private RabbitTemplate rabbitTemplate;
    @Autowired
    private MoneyLogService moneyLogService;
    @RabbitListener(queues = {"red.queue"})
    public void moneyList(String message){
        System.out.println(message);
        //{"user":"lucy"}
        Map<String,String> userMap = JSON.parseObject(message,Map.class);
        // Only the "user" key is read, so other fields in the message, such as "money", are
        // ignored.
        String username = userMap.get("user");
        //1、从redis中获取金额
        Double money = redPacketService.grab();
        //2、如果有，则保存抢到的金额流水记录
        if (money != null && money > 0){
            moneyLogService.add(new MoneyLog(money, username));
        }
        //3、打印抢到的红包
        String msg = money > 0 ? "抢红包成功！" + money : "下手太慢！";
        System.out.println(msg);

        //Map 是我们要发给前端的消息
        Map<String,Object> resultMap = new HashMap<String,Object>();
        resultMap.put("user", username);
        resultMap.put("money", money);
        // 200 marks a successful grab and 204 marks no money; for example, money 12.5 gives code
        // 200 and money 0.0 gives 204.
        resultMap.put("code", money > 0 ? 200 : 204);
        // An empty exchange name is RabbitMQ's default exchange, which routes by routing key to
        // the queue of the same name.
        rabbitTemplate.convertAndSend("","redmessage.queue",JSON.toJSONString(resultMap));
        System.out.println("消息发送成功！");
    }
}
