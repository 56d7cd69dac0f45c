/*
 * Exercises the red packet flow against the running app and its database, Redis and RabbitMQ:
 * pushMoney releasing a package into the MONEY_QUEUE_NAME list, grabbing an amount by message, the
 * delayed package queries, and the split's rules. Each test inserts and deletes its own rows by
 * generated id.
 */
package com.itheima;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.itheima.arithmetic.ReducePriceUtils;
import com.itheima.domain.MoneyPackage;
import com.itheima.quartz.MoneyPushTask;
import com.itheima.service.MoneyPackageService;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.LocalTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Releasing packets, grabbing over RabbitMQ, delayed packets and the split.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class RedPacketTests {

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private RabbitTemplate rabbitTemplate;
    @Autowired
    private MoneyPushTask moneyPushTask;
    @Autowired
    private MoneyPackageService moneyPackageService;

    /**
     * Waits while the second modulo 30 is above 22, so each test starts with at least 8 seconds
     * before the scheduled run at second 0 or 30.
     */
    @Before
    public void awayFromSchedulerTick() throws InterruptedException {
        // MoneyPushTask also runs by itself at seconds 0 and 30; keep clear of it.
        while (LocalTime.now().getSecond() % 30 > 22) {
            Thread.sleep(200);
        }
        // Emptying the queue before every test means each test sees only the amounts it pushes.
        redisTemplate.delete("MONEY_QUEUE_NAME");
    }

    /**
     * Inserts a package already marked hasload 1 and returns its generated key, so each test can
     * look up and delete exactly its own row.
     */
    private Integer addPackage(double money, int count, int type, int sort) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement(
                    "INSERT INTO money_package(money,count,type,hasload,sort) VALUES (?,?,?,1,?)", Statement.RETURN_GENERATED_KEYS);
            // Binds money, count, type and sort to the four placeholders in that order.
            new ArgumentPreparedStatementSetter(new Object[]{money, count, type, sort}).setValues(ps);
            return ps;
        }, key);
        return key.getKey().intValue();
    }

    private Integer hasload(Integer id) {
        return jdbcTemplate.queryForObject("SELECT hasload FROM money_package WHERE id=?", Integer.class, id);
    }

    @Test
    public void pushMoneyReleasesThePackage() {
        Integer id = addPackage(20.0, 6, 0, Integer.MAX_VALUE);
        moneyPushTask.pushMoney();

        // After release the package moves from hasload 1 to 3 and its 6 shares are pushed to the
        // queue.
        assertEquals(3, (int) hasload(id));
        List<Object> amounts = redisTemplate.boundListOps("MONEY_QUEUE_NAME").range(0, -1);
        assertEquals(6, amounts.size());
        // Shares are summed in whole cents to avoid double rounding error: 2000 cents is the
        // package's 20.0.
        assertEquals(2000, amounts.stream().mapToLong(m -> Math.round((Double) m * 100)).sum());
        jdbcTemplate.update("DELETE FROM money_package WHERE id=?", id);
    }

    /**
     * Skips replies meant for other users and fails once 10 seconds pass with no message at all.
     */
    private JSONObject replyFor(String user) {
        while (true) {
            Object reply = rabbitTemplate.receiveAndConvert("redmessage.queue", 10000);
            assertNotNull("no reply on redmessage.queue", reply);
            JSONObject json = JSON.parseObject(reply.toString());
            if (user.equals(json.getString("user"))) {
                return json;
            }
        }
    }

    @Test
    public void grabOverRabbitMQ() {
        String user = "rabbit-tester";
        jdbcTemplate.update("DELETE FROM money_log WHERE username=?", user);
        // The queue was emptied in setUp, so it now holds only this one 3.3 share.
        redisTemplate.boundListOps("MONEY_QUEUE_NAME").leftPush(3.3);
        String sql = "SELECT money FROM money_log WHERE username=?";

        // The empty exchange name routes the message straight to the queue named red.queue.
        rabbitTemplate.convertAndSend("", "red.queue", "{\"user\":\"" + user + "\"}");
        JSONObject got = replyFor(user);
        assertEquals(200, got.getIntValue("code"));
        assertEquals(3.3, got.getDoubleValue("money"), 0);
        assertEquals(List.of(3.3), jdbcTemplate.queryForList(sql, Double.class, user));

        // The queue is now empty, so the second grab must answer code 204 with money 0 and write
        // no new log row.
        rabbitTemplate.convertAndSend("", "red.queue", "{\"user\":\"" + user + "\"}");
        JSONObject missed = replyFor(user);
        assertEquals(204, missed.getIntValue("code"));
        assertEquals(0.0, missed.getDoubleValue("money"), 0);
        assertEquals(List.of(3.3), jdbcTemplate.queryForList(sql, Double.class, user));
    }

    @Test
    public void delayedPackagesChangeOnlyWhileOldTypeMatches() {
        // Both packages use type 1 and type 0 side by side so the query is shown to pick by type.
        Integer delayed = addPackage(5.0, 1, 1, Integer.MIN_VALUE);
        Integer plain = addPackage(5.0, 1, 0, Integer.MIN_VALUE);
        List<Integer> ids = moneyPackageService.loadDelayData().stream().map(MoneyPackage::getId).toList();
        assertTrue(ids.contains(delayed));
        assertFalse(ids.contains(plain));

        // Arguments are id, new value and expected old value; with old value 0 the stored 1 does
        // not match, so no row changes and 0 is returned.
        assertEquals(0, moneyPackageService.modifyHasload(delayed, 2, 0));
        assertEquals(1, (int) hasload(delayed));
        assertEquals(1, moneyPackageService.modifyHasload(delayed, 2, 1));
        assertEquals(2, (int) hasload(delayed));
        jdbcTemplate.update("DELETE FROM money_package WHERE id IN (?,?)", delayed, plain);
    }

    @Test
    public void splitReducePrice() {
        // Each case pairs an amount with a count stored as a double; 0.03 in 3 forces 0.01 each
        // and 8.88 in 1 must come back whole.
        for (double[] c : new double[][]{{10.0, 7}, {0.03, 3}, {8.88, 1}}) {
            List<Double> amounts = ReducePriceUtils.splitReducePrice(c[0], (int) c[1]);
            assertEquals((int) c[1], amounts.size());
            for (Double amount : amounts) {
                assertTrue(amount >= 0.01);
                // An amount equal to itself rounded to cents has at most two decimals.
                assertEquals(amount, Math.round(amount * 100) / 100.0, 0);
            }
            assertEquals(Math.round(c[0] * 100), amounts.stream().mapToLong(m -> Math.round(m * 100)).sum());
        }
    }
}
