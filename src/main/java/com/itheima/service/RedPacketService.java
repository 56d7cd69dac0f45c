/*
 * Contract for taking one red-packet amount per call.
 */
package com.itheima.service;

public interface RedPacketService {

    /**
     * 抢红包
     */
    Double grab();
}
