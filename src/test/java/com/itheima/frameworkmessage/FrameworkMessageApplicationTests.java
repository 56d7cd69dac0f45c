/*
 * Starts the full Spring Boot context and passes if the context loads without error.
 */
package com.itheima.frameworkmessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class FrameworkMessageApplicationTests {

    @Test
    public void contextLoads() {
    }

}
