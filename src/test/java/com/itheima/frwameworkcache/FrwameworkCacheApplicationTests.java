/*
 * Sends a grab request to "red.queue" through the default exchange, which starts MoneyListener's
 * flow in a running context.
 */
package com.itheima.frwameworkcache;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class FrwameworkCacheApplicationTests {

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Test
    public void testSendMessage() throws InterruptedException {
        Map<String,Object> map = new HashMap<>();
        map.put("user","lisi");
        // MoneyListener reads only "user", so this value has no effect on the amount that is
        // grabbed.
        map.put("money",25);
        // There is no assertion, so the test fails only if the send throws.
        rabbitTemplate.convertAndSend("","red.queue", JSON.toJSONString(map));
    }

}
