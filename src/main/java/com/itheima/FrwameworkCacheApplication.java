/*
 * Starts the Spring application. It scans MyBatis mappers under com.itheima.dao and switches on
 * Spring's cache annotations and scheduled tasks. It also publishes one RestTemplate bean that
 * other components inject for outgoing HTTP calls.
 */
package com.itheima;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
@MapperScan(basePackages =  "com.itheima.dao")
@EnableCaching// 在启动类上添加上 @EnableCaching 注解
@EnableScheduling
public class FrwameworkCacheApplication {

	public static void main(String[]args){
		SpringApplication.run(FrwameworkCacheApplication.class,args);
	}

	//bean的仓库
	@Bean
	public RestTemplate restTemplate(){
		return new RestTemplate();
	}
}
