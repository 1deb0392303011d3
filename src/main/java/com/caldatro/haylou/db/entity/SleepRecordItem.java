package com.caldatro.haylou.db.entity;

/**
 * 睡眠片段: from hour:min, dur minutes of one sleep type. toString gives the five fields in
 * constructor order joined by "--", the form SleepRecordItemConverter stores and reads back.
 */
public class SleepRecordItem {
    private int hour;
    private int min;
    private int sleepType;
    private int state;
    private int dur;

    public SleepRecordItem(int hour, int min, int sleepType, int state, int dur) {
        this.hour = hour;
        this.min = min;
        this.sleepType = sleepType;
        this.state = state;
        this.dur = dur;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getSleepType() {
        return sleepType;
    }

    public int getDur() {
        return dur;
    }

    @Override
    public String toString() {
        return hour + "--" + min + "--" + sleepType + "--" + state + "--" + dur;
    }
}
