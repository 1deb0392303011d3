package com.lorvevel.libbase.constant;

/**
 * The two earbuds of a pair: the agent holds the phone link, the partner is reached through it.
 */
public enum AgentPartnerEnum {
    AGENT((byte) 0),
    PARTNER((byte) 1);

    private final byte id;

    AgentPartnerEnum(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }
}
