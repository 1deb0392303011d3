package com.caldatro.haylou.db.entity;

/**
 * 血氧测量点: the value measured at hour:min. Two items are equal when their time is, so a day
 * holds one value per minute.
 */
public class SpO2Item {
    private int hour;
    private int min;
    private int spo2;

    public SpO2Item(int hour, int min, int spo2) {
        this.hour = hour;
        this.min = min;
        this.spo2 = spo2;
    }

    /**
     * @param time HH:mm
     */
    public SpO2Item(String time, int spo2) {
        String[] hm = time.split(":");
        this.hour = Integer.parseInt(hm[0]);
        this.min = Integer.parseInt(hm[1]);
        this.spo2 = spo2;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getSpo2() {
        return spo2;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpO2Item)) return false;
        SpO2Item item = (SpO2Item) o;
        return hour == item.hour && min == item.min;
    }

    @Override
    public int hashCode() {
        return hour * 60 + min;
    }
}
