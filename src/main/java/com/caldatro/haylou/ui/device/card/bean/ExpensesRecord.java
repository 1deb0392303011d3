package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;

/**
 * One row of the expenses list: what it was, the amount in fen, when (milliseconds) and its type.
 */
public class ExpensesRecord implements Serializable {
    private String name;
    private int amount;
    private long time;
    private int type;

    public ExpensesRecord(String name, int amount, long time, int type) {
        this.name = name;
        this.amount = amount;
        this.time = time;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
