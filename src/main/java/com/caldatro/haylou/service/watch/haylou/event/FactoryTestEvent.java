/*
 * Forwards doEvent and parseBleData unchanged to HaylouCmdEvent and adds no command of its own.
 */
package com.caldatro.haylou.service.watch.haylou.event;

public class FactoryTestEvent extends HaylouCmdEvent {
    @Override
    public void doEvent(int id) {
        super.doEvent(id);
    }

    @Override
    public void parseBleData(int id, byte[] data) {
        super.parseBleData(id, data);
    }
}
