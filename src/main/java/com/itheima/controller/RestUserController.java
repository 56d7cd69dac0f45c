/*
 * Answers GET /api/userinfo/one with one hard-coded user; @RestController writes the returned
 * Result into the response body.
 */
package com.itheima.controller;

import com.itheima.domain.UserInfo;
import com.itheima.util.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class RestUserController {

    @GetMapping("/userinfo/one")
    public Result<UserInfo> one(){

        //模拟从数据库中查询到的数据
        UserInfo userInfo=new UserInfo("王五","man","wangwu",1,25);
        // Code 200 and the success message never vary, because no lookup happens that could fail.
        return new Result<UserInfo>(200,"查询成功！",userInfo);
    }
}
