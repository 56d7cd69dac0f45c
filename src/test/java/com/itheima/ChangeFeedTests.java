/*
 * Checks that adding a money log makes the change feed rebuild that user's cached log list in the
 * UserMoneyLog Redis hash, by polling Redis until the entry appears and comparing it with the
 * database list.
 */
package com.itheima;

import static org.junit.Assert.*;

import com.itheima.domain.MoneyLog;
import com.itheima.service.MoneyLogService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The canal change feed: needs the canal server stand-in that servers.sh starts.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class ChangeFeedTests {

    @Autowired
    private MoneyLogService moneyLogService;
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    public void newMoneyLogRefreshesUserMoneyLog() throws InterruptedException {
        String user = "feed-tester";
        // Clearing both the rows and the cached entry means a non-null cache later can only come
        // from the refresh this insert triggers.
        jdbcTemplate.update("DELETE FROM money_log WHERE username=?", user);
        redisTemplate.boundHashOps("UserMoneyLog").delete(user);
        // Taking the amount from the clock gives each run a distinct value, for example millis
        // ending in 12345 give 123.45.
        double money = System.currentTimeMillis() % 100000 / 100.0;
        moneyLogService.add(new MoneyLog(money, user));

        List<MoneyLog> cached = null;
        // Polls at most 100 times, 200 ms apart, so the feed has about 20 seconds to deliver.
        for (int i = 0; i < 100 && cached == null; i++) {
            Thread.sleep(200);
            cached = (List<MoneyLog>) redisTemplate.boundHashOps("UserMoneyLog").get(user);
        }
        assertNotNull("UserMoneyLog was not refreshed", cached);
        assertEquals(moneyLogService.list(user).stream().map(MoneyLog::getId).toList(),
                cached.stream().map(MoneyLog::getId).toList());
        // The user had no other logs, so the first cached entry must be the one just added.
        assertEquals(money, cached.get(0).getMoney(), 0);
    }
}
