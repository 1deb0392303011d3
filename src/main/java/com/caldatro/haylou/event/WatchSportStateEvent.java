package com.caldatro.haylou.event;

/**
 * 发送运动指令应答event
 *
 */

public class WatchSportStateEvent extends BaseEvent {

    /**
     * 运动类型 与指令相同即为应答
     */
    public int sportType;

    /**
     * 1 开始运动  0结束运动  2暂停  3继续
     */
    public int flag;

    /**
     * There is no check that flag is one of the four listed codes.
     */
    public WatchSportStateEvent(int sportType,int flag) {
        this.sportType = sportType;
        this.flag = flag;
    }
}
