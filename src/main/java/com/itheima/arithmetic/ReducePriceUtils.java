/*
 * Splits an amount into count random shares computed in whole cents, so the shares always add back
 * to the rounded amount; with count 1 the loop is skipped and the one share is the whole amount.
 */
package com.itheima.arithmetic;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReducePriceUtils {

    private static final Random RANDOM = new Random();

    /**
     * 拆分红包：把money随机拆成count份，每份至少0.01，保留两位小数，总和等于money
     */
    public static List<Double> splitReducePrice(Double money, Integer count) {
        //按分计算，避免小数误差
        long cents = Math.round(money * 100);
        List<Double> moneys = new ArrayList<>();
        for (int left = count; left > 1; left--) {
            //二倍均值：每份在1分到剩余均值的两倍之间，剩下的人每人至少还有1分
            long max = cents / left * 2;
            // nextDouble is below 1, so amount falls between 1 and max-1 cents; for 0.03 in 3
            // shares max is 2 in both rounds, giving 0.01, 0.01 and a last 0.01.
            long amount = 1 + (long) (RANDOM.nextDouble() * (max - 1));
            moneys.add(amount / 100.0);
            cents -= amount;
        }
        moneys.add(cents / 100.0);
        return moneys;
    }
}
