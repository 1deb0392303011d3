/*
 * Holds one step of a card operation: a list of Command entries, each an index, a command and a
 * checker string, plus the step and action names, the session, the aid, appCode and biz_serial_no
 * that go with it. Every field except the list is a String, and each is set through its own
 * setter. OperationNextCommandJson has matching fields, so the values here can be carried into it.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;
import java.util.List;

public class OperationCommand implements Serializable {
    private String next_step;
    private String session;
    private List<Command> commands;
    private String aid;
    private String appCode;
    private String biz_serial_no;
    private String next_action;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getBiz_serial_no() {
        return biz_serial_no;
    }

    public void setBiz_serial_no(String biz_serial_no) {
        this.biz_serial_no = biz_serial_no;
    }

    public String getNext_action() {
        return next_action;
    }

    public void setNext_action(String next_action) {
        this.next_action = next_action;
    }

    public String getNext_step() {
        return next_step;
    }

    public void setNext_step(String next_step) {
        this.next_step = next_step;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    /**
     * Leaves aid out of the text and expands commands through each Command's own toString.
     */
    @Override
    public String toString() {
        return "OperationCommand{" +
                "next_step='" + next_step + '\'' +
                ", session='" + session + '\'' +
                ", commands=" + commands +
                ", appCode='" + appCode + '\'' +
                ", biz_serial_no='" + biz_serial_no + '\'' +
                ", next_action='" + next_action + '\'' +
                '}';
    }


    /**
     * Non-static inner class, so each Command instance is tied to an enclosing OperationCommand
     * instance; index is a String here, unlike the int index of OperationNextCommandJson's Result.
     */
    public class Command implements Serializable {
        public String index;
        public String checker;
        public String command;

        @Override
        public String toString() {
            return "Command{" +
                    "index='" + index + '\'' +
                    ", checker='" + checker + '\'' +
                    ", command='" + command + '\'' +
                    '}';
        }
    }


}
