/*
 * Serves the /mlog routes. lock shows the distributed locker at work by holding a named lock
 * across a ten-second pause. top and list return money-log records from MoneyLogService.
 */
package com.itheima.controller;

import com.itheima.domain.MoneyLog;
import com.itheima.redission.DistributedLocker;
import com.itheima.service.MoneyLogService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mlog")
public class MoneyLogController {

    @Autowired
    private MoneyLogService moneyLogService;

    @Autowired
    private DistributedLocker distributedLocker;

    @GetMapping("/lock")
    public String lockDemo(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("进入流程！"+simpleDateFormat.format(new Date()));
        // Every request uses this same fixed key, so all callers compete for one lock.
        String lockkey="ITHEIMABJ";
        //租期要长于下面10秒的耗时，否则释放时锁已过期
        Boolean lock = distributedLocker.lock(lockkey, 20L, TimeUnit.SECONDS, 10L);
        // When lock returns false, the work and the unlock are skipped and the method still
        // answers OK. The response therefore doesn't show whether the operation ran.
        if (lock) {
            System.out.println("执行操作：" + simpleDateFormat.format(new Date()));
            //执行操作,等待10秒模拟耗时
            try {
                // An interruption only prints its stack trace, because the exception is caught
                // here. The unlock below still runs.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //释放锁
            distributedLocker.unlock(lockkey);
            System.out.println("释放：" + simpleDateFormat.format(new Date()));
        }
        return "OK";
    }

    @GetMapping("/top")
    public List<MoneyLog> top(){
        System.out.println("结束！");

        // Unlike /mlog/list, this route is excluded from the authorization interceptor in
        // MvcConfig.
        return moneyLogService.top();
    }


    @GetMapping("/list")
    public List<MoneyLog> list(){

        return moneyLogService.list();
    }
}
