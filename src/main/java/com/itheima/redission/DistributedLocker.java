package com.itheima.redission;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;

/**
 *这个方法定义的是分布式锁
 */
public interface DistributedLocker {

    /**
     * 不带Lease Time的加锁方法
     *
     * 如果锁被占用则会一直等待
     * @param lockKey
     * @return 加锁成功的锁对象
     */
    RLock lock(String lockKey);

    /**
     * 带Lease Time参数的加锁
     * 可以控制锁占用多久 参数是秒
     * @param lockKey
     * @param leaseTime Lease 租用期
     * @return 返回的锁对象
     */
    RLock lock(String lockKey, Long leaseTime);

    /**
     *
     * @param lockKey
     * @param leaseTime 多久过后锁自动释放
     * @param timeUnit 时间单位
     * @return 返回的锁对象
     */
    RLock lock(String lockKey, Long leaseTime, TimeUnit timeUnit);

    /**
     * @param lockKey 锁名称
     * @param leaseTime 锁持有多久 自动释放
     * @param timeUnit 时间单位
     * @param timeout 尝试加锁的时间 参数较为特殊 详情可看加锁api说明
     * @return 返回的true/false 若为true 则可通过唯一key解锁
     */
    Boolean lock(String lockKey, Long leaseTime, TimeUnit timeUnit, Long timeout);

    /** 通过key 锁完成对应的解锁
     * @param lockKey
     */
    void unlock(String lockKey);

    /** 通过 {@code RLock} 完成解锁
     * @param rLock
     */
    void unlock(RLock rLock);
}
