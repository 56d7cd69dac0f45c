package com.itheima.controller;

import com.itheima.domain.UserInfo;
import com.itheima.service.UserInfoService;
import com.itheima.util.JwtTokenUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserInfoController {


    @Autowired
    private UserInfoService userInfoService;

    @PostMapping("/login")
    public String login(String name) throws Exception {
        //从数据库中根据用户名获取数据
        UserInfo userInfo = userInfoService.get(name);

        //用户存在则生成令牌返回，否则返回提示


        if(userInfo!=null){
            Map<String,Object> userMap=new HashMap<>();
            userMap.put("username",userInfo.getUsername());
            userMap.put("name",userInfo.getName());

            // A fresh random UUID is passed as the first argument on every login, so two logins by
            // the same user give different tokens.
            return JwtTokenUtil.generateTokenUser(UUID.randomUUID().toString(), userMap, 1000000000L);
        }
        return  "账号或密码错误";
    }

    @GetMapping("/userinfo/{name}")
    public UserInfo one(@PathVariable(value = "name")String name){

        //调服务获取数据
        return userInfoService.get(name);

    }


}
