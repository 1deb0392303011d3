/*
 * Carries one address string, rightLeftAddress, as a public field set by the constructor.
 */
package com.caldatro.haylou.event;

public class DialogCloseEvent {

    public String rightLeftAddress;

    public DialogCloseEvent(String rightLeftAddress) {
        this.rightLeftAddress = rightLeftAddress;
    }
}
