package com.lorvevel.liblinker.model;

/**
 * The address of a device and the kind of link (SPP or GATT) that reaches it.
 */
public abstract class LinkParam {
    public static final int LINK_TYPE_SPP = 1;
    public static final int LINK_TYPE_GATT = 2;

    private final String linkAddress;

    protected LinkParam(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public abstract int getLinkType();
}
