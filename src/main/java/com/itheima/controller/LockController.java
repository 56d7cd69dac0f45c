/*
 * Exposes /lock, a slow endpoint with no lock involved. It prints the handling thread's id on
 * entry and exit around a long string-building loop, so concurrent requests can be seen
 * overlapping.
 */
package com.itheima.controller;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LockController {




           @GetMapping("/lock")
public String lock(){
    System.out.println("进"+Thread.currentThread().getId());
    System.out.println("拿到！"+Thread.currentThread().getId());//获取线程的id
    //做一件很耗时的事情
    String a="";
    // The loop runs a billion times and builds a new string on each pass, so one request can hold
    // its thread for a very long time.
    for (int i=0;i<1000000000;i++){
        a=a+i+",";
    }

    System.out.println("出："+Thread.currentThread().getId());

    return "OK";

}
}
