/*
 * Immutable holder for a live heart-rate reading plus its maximum and minimum, all set once in the
 * constructor and read through getters. No ordering among the three values is checked, so minHeart
 * may exceed heartValue.
 */
package com.caldatro.haylou.event;

/**
 * 手表 实时运动心跳  结果返回
 */

public class RealTimeHeartEvent {

    /**
     * 实时运动心率
     */
    private int heartValue;
    /**
     * 最大值
     */
    private int maxHeart;
    /**
     * 最小值
     */
    private int minHeart;

    public RealTimeHeartEvent(int heartValue, int maxHeart, int minHeart) {
        this.heartValue = heartValue;
        this.maxHeart = maxHeart;
        this.minHeart = minHeart;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }
}
