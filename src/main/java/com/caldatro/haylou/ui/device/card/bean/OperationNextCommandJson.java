/*
 * Carries the outcome of an operation step: the current action and step, appCode, bizSerialNo,
 * orderNo, session and a CommandResult holding a success flag and a per-command Result list.
 * Unlike the response wrappers in this package, it does not extend BaseResult. Its names pair with
 * OperationCommand's: currStep with next_step, currAction with next_action, and bizSerialNo with
 * biz_serial_no.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.util.List;

public class OperationNextCommandJson {
    private String currAction;
    private String appCode;
    private String bizSerialNo;
    private String orderNo;
    private String currStep;
    private String session;
    private CommandResult commandResults;

    public String getCurrAction() {
        return currAction;
    }

    public void setCurrAction(String currAction) {
        this.currAction = currAction;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getBizSerialNo() {
        return bizSerialNo;
    }

    public void setBizSerialNo(String bizSerialNo) {
        this.bizSerialNo = bizSerialNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCurrStep() {
        return currStep;
    }

    public void setCurrStep(String currStep) {
        this.currStep = currStep;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public CommandResult getCommandResults() {
        return commandResults;
    }

    public void setCommandResults(CommandResult commandResults) {
        this.commandResults = commandResults;
    }

    /**
     * Prints only orderNo, currStep, session and commandResults; currAction, appCode and
     * bizSerialNo are left out.
     */
    @Override
    public String toString() {
        return "OperationNextCommandJson{" +
                "orderNo='" + orderNo + '\'' +
                ", currStep='" + currStep + '\'' +
                ", session='" + session + '\'' +
                ", commandResults=" + commandResults +
                '}';
    }

    /**
     * succeed is one flag for the whole batch, stored apart from the per-command result strings in
     * results.
     */
    public class CommandResult {
        public boolean succeed;
        public List<Result> results;

        @Override
        public String toString() {
            return "CommandResult{" +
                    "succeed=" + succeed +
                    ", results=" + results +
                    '}';
        }

        /**
         * Repeats a Command's command and checker and adds its result; index is an int here, so a
         * Command index of "3" has to be parsed to 3 when it is copied.
         */
        public class Result {
            public int index;
            public String command;
            public String checker;
            public String result;

            @Override
            public String toString() {
                return "Result{" +
                        "index=" + index +
                        ", command='" + command + '\'' +
                        ", checker='" + checker + '\'' +
                        ", result='" + result + '\'' +
                        '}';
            }
        }
    }
}
