/*
 * Parameters for an SPP link: a device address, the SPP link type constant, and one fixed UUID
 * from UuidTable that every instance returns.
 */
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.UuidTable;

import java.util.UUID;

public class SppLinkParam extends LinkParam {
    public SppLinkParam(String linkAddress) {
        super(linkAddress);
    }

    public UUID getSppUUID() {
        return UuidTable.LORVEVEL_SPP_UUID;
    }

    @Override
    public int getLinkType() {
        return LINK_TYPE_SPP;
    }
}
