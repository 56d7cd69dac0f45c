/*
 * Implements DistributedLocker on a RedissonClient, where each lockKey names one RLock stored in
 * Redis, so code sharing that Redis server contends for the same lock. The lock overloads block
 * until they hold the lock. The four-argument form gives up after a timeout instead.
 */
package com.itheima.redission;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RedissonDistributedLocker implements DistributedLocker {

    @Autowired
    private RedissonClient redissonClient;

    @Override
    public RLock lock(String lockKey) {
        RLock lock = redissonClient.getLock(lockKey);
        // Blocks the calling thread with no wait limit.
        lock.lock();

        return lock;
    }

    @Override
    public RLock lock(String lockKey, Long leaseTime) {
        RLock lock = redissonClient.getLock(lockKey);
        // leaseTime is always read as seconds here. For example, 5L means the lock frees itself
        // five seconds after it is taken.
        lock.lock(leaseTime, TimeUnit.SECONDS);

        return lock;
    }

    @Override
    public RLock lock(String lockKey, Long leaseTime, TimeUnit timeUnit) {
        RLock lock = redissonClient.getLock(lockKey);
        lock.lock(leaseTime, timeUnit);

        return lock;
    }

    /**
     * Waits up to timeout, then holds for leaseTime, both in timeUnit; returns false on timeout or
     * interrupt.
     */
    @Override
    public Boolean lock(String lockKey, Long leaseTime, TimeUnit timeUnit, Long timeout) {
        try {
            RLock lock = redissonClient.getLock(lockKey);
            return lock.tryLock(timeout, leaseTime, timeUnit);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching the exception cleared, so callers further
            // up can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
        }

        return false;
    }

    @Override
    public void unlock(String lockKey) {
        // The lock is looked up by name again, so this works without the RLock returned by a lock
        // call.
        RLock lock = redissonClient.getLock(lockKey);
        lock.unlock();
    }

    @Override
    public void unlock(RLock rLock) {
        rLock.unlock();

    }
}
