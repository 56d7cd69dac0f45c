/*
 * Drives the HTTP endpoints through MockMvc on the full application context, so requests pass the
 * real interceptor, services, database and Redis. Tests log in as the tester user seeded in setUp
 * and send the returned token in the Authorization header, and some clear Redis keys first so the
 * endpoint must rebuild them.
 */
package com.itheima;

import static org.hamcrest.Matchers.*;
import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The HTTP endpoints, through the application's own interceptor, services and servers.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class WebEndpointsTests {

    @Autowired
    private WebApplicationContext context;
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private RedisTemplate redisTemplate;

    private MockMvc mvc;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        // INSERT IGNORE skips the insert instead of failing when a duplicate key is hit, so setUp
        // can run before every test.
        jdbcTemplate.update("INSERT IGNORE INTO user_info(name,sex,username,age) VALUES ('Tester','man','tester',30)");
    }

    /**
     * Login answers 200 either way, so the body is either a token or the error message the first
     * assertion expects.
     */
    private String login(String name) throws Exception {
        return mvc.perform(post("/login").param("name", name)).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
    }

    @Test
    public void loginAndTokenCheck() throws Exception {
        assertEquals("账号或密码错误", login("nobody-here"));
        String token = login("tester");
        // A signed JWT in compact form has three dot-separated parts.
        assertEquals(3, token.split("\\.").length);

        mvc.perform(get("/red/packet/grab")).andExpect(status().isUnauthorized());
        // Appending a character breaks the signature, so the token is refused even though it was
        // valid.
        mvc.perform(get("/mlog/list").header("Authorization", token + "x")).andExpect(status().isUnauthorized());
        // /lock loops for a very long time once let in, so only its refusal is checked.
        mvc.perform(get("/lock")).andExpect(status().isUnauthorized());
    }

    @Test
    public void myMoneyLogNewestFirst() throws Exception {
        // Clearing the rows and the cached entry forces the list to be rebuilt from these rows;
        // the row for other must not appear.
        jdbcTemplate.update("DELETE FROM money_log WHERE username='tester'");
        jdbcTemplate.update("INSERT INTO money_log(money,createtime,username) VALUES (1.5,'2026-01-01 10:00:00','tester'),"
                + "(2.5,'2026-01-02 10:00:00','tester'),(9.9,'2026-01-03 10:00:00','other')");
        redisTemplate.boundHashOps("UserMoneyLog").delete("tester");

        mvc.perform(get("/mlog/list").header("Authorization", login("tester")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].money", contains(2.5, 1.5)));
        // The request also fills the cache with the two tester logs.
        assertEquals(2, ((java.util.List) redisTemplate.boundHashOps("UserMoneyLog").get("tester")).size());
    }

    @Test
    public void lookups() throws Exception {
        mvc.perform(get("/userinfo/tester")).andExpect(jsonPath("$.name").value("Tester"));
        mvc.perform(get("/api/userinfo/one"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.message").value("查询成功！"))
                .andExpect(jsonPath("$.data.name").value("王五"));
        mvc.perform(get("/redis/handler")).andExpect(content().string("www.itheima.com"));
    }

    @Test
    public void topListLargestFirst() throws Exception {
        // An amount this large must sort first; deleting MoneyLogTop100 forces the list to be
        // rebuilt from the database.
        jdbcTemplate.update("INSERT INTO money_log(money,createtime,username) VALUES (99999999,NOW(),'top-tester')");
        redisTemplate.delete("MoneyLogTop100");

        String body = mvc.perform(get("/mlog/top")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        JSONArray top = JSON.parseArray(body);
        assertEquals(99999999.0, top.getJSONObject(0).getDoubleValue("money"), 0);
        for (int i = 1; i < top.size(); i++) {
            assertTrue(top.getJSONObject(i - 1).getDoubleValue("money") >= top.getJSONObject(i).getDoubleValue("money"));
        }
        // A positive value means the rebuilt key was stored with an expiry.
        assertTrue(redisTemplate.getExpire("MoneyLogTop100") > 0);
        jdbcTemplate.update("DELETE FROM money_log WHERE username='top-tester'");
    }

    @Test
    public void lockDemo() throws Exception {
        mvc.perform(get("/mlog/lock")).andExpect(content().string("OK"));
    }

    @Test
    public void grabGivesPushedAmountsThenZero() throws Exception {
        String token = login("tester");
        redisTemplate.delete("MONEY_QUEUE_NAME");
        // leftPushAll puts 3.75 at the head, yet 1.25 is expected first, so the grab takes from
        // the tail; once the list is empty it answers 0.0.
        redisTemplate.boundListOps("MONEY_QUEUE_NAME").leftPushAll(1.25, 3.75);

        for (String expected : new String[]{"1.25", "3.75", "0.0"}) {
            mvc.perform(get("/red/packet/grab").header("Authorization", token)).andExpect(content().string(expected));
        }
    }
}
