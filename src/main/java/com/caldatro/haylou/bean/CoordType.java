package com.caldatro.haylou.bean;

/**
 * 坐标系类型; the id is what SportEntity stores (0 = unknown, drawn as given).
 */
public enum CoordType {
    DEFAULT(0),
    GPS(1),
    GOOGLE(2),
    GAODE(3),
    BAIDU(4);

    private final int id;

    CoordType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
