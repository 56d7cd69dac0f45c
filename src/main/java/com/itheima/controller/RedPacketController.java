/*
 * Exposes GET /red/packet/grab, which returns the Double produced by RedPacketService.grab(). It
 * reads no request parameters, and its path is not excluded from the authorization interceptor.
 */
package com.itheima.controller;

import com.itheima.service.RedPacketService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/red/packet")
public class RedPacketController {


    @Autowired
    private RedPacketService redPacketService;

    @GetMapping("/grab")
    public Double grab(){
        return redPacketService.grab();
    }
}
