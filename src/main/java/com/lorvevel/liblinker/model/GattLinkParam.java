/*
 * Parameters for a GATT link: the device address plus the GATT link type constant.
 */
package com.lorvevel.liblinker.model;

public class GattLinkParam extends LinkParam {
    public GattLinkParam(String linkAddress) {
        super(linkAddress);
    }

    @Override
    public int getLinkType() {
        return LINK_TYPE_GATT;
    }
}
