/*
 * Carries a sport state and a heart rate as public mutable ints; toString renders them as, for
 * example, sportState=2,heartrate=118.
 */
package com.caldatro.haylou.event;

/**
 * 手表 实时运动心跳  结果返回
 *
 */

public class RealTimeSpottEvent {

    /**
     * 运动类型
     */
    public int sportState;
    public int heartrate;

    public RealTimeSpottEvent(int sportState, int heartrate) {
        this.sportState = sportState;
        this.heartrate = heartrate;
    }


    @Override
    public String toString() {
        return "sportState=" + sportState+",heartrate="+heartrate;
    }
}
