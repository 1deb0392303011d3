/*
 * Holds one alarm as a serializable value: device address, turn, name, time text, enable flag and
 * a repeat bitmask. getRepeateText turns the bitmask into space-separated localized weekday
 * labels, and getRepeatArray turns it into seven 0/1 bytes, one per bit.
 */
package com.caldatro.haylou.db.entity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.Utils;

import java.io.Serializable;

public class AlarmEntity implements Serializable {//闹钟实体类
    /**
     * A fixed serialVersionUID lets serialized alarms be read back for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 567L;
    private String id;
    private String address;
    private int turn;
    private String name;//闹钟名
    private String time;
    private int enable;
    /**
     * Bitmask of repeat days. Bits 0x01 through 0x40 map to the week_day0 to week_day6 labels and
     * to indexes 0 to 6 of getRepeatArray.
     */
    private int repeate;

    public AlarmEntity() {
    }

    public AlarmEntity(String id, String address, int turn, String name, String time, int enable, int repeate) {
        this.id = id;
        this.address = address;
        this.turn = turn;
        this.name = name;
        this.time = time;
        this.enable = enable;
        this.repeate = repeate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getRepeate() {
        return repeate;
    }

    public void setRepeate(int repeate) {
        this.repeate = repeate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRepeateText() {
        String result = "";
        // 127 has all seven bits set and shows the single everyday label. Any other value lists
        // each set bit's label followed by a space, e.g. 0x05 gives the week_day0 and week_day2
        // text, and 0 gives an empty string.
        if (repeate == 127) {
           result += Utils.getString(R.string.week_day_everyday);
        } else {
            if ((repeate & 0x01) > 0)
                result += Utils.getString(R.string.week_day0) + " ";
            if ((repeate & 0x02) > 0)
                result += Utils.getString(R.string.week_day1) + " ";
            if ((repeate & 0x04) > 0)
                result += Utils.getString(R.string.week_day2) + " ";
            if ((repeate & 0x08) > 0)
                result += Utils.getString(R.string.week_day3) + " ";
            if ((repeate & 0x10) > 0)
                result += Utils.getString(R.string.week_day4) + " ";
            if ((repeate & 0x20) > 0)
                result += Utils.getString(R.string.week_day5) + " ";
            if ((repeate & 0x40) > 0)
                result += Utils.getString(R.string.week_day6) + " ";
        }
        return result;
    }

    public byte[] getRepeatArray() {
        // Index i is 1 when bit i is set and 0 otherwise; bits above 0x40 are ignored, e.g. 0x41
        // gives {1,0,0,0,0,0,1}.
        byte[] repeatArray = new byte[7];

        if ((repeate & 0x01) > 0)
            repeatArray[0] = 0x01;
        if ((repeate & 0x02) > 0)
            repeatArray[1] = 0x01;
        if ((repeate & 0x04) > 0)
            repeatArray[2] = 0x01;
        if ((repeate & 0x08) > 0)
            repeatArray[3] = 0x01;
        if ((repeate & 0x10) > 0)
            repeatArray[4] = 0x01;
        if ((repeate & 0x20) > 0)
            repeatArray[5] = 0x01;
        if ((repeate & 0x40) > 0)
            repeatArray[6] = 0x01;

        return repeatArray;
    }

    public static double pow(double a, double b) {
        return Math.pow(a, b);
    }
}
