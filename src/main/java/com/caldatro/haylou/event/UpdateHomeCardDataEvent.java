/*
 * Marker subclass of BaseEvent carrying no data; its constructor does nothing.
 */
package com.caldatro.haylou.event;

/**
 * 更新首页卡片数据
 */
public class UpdateHomeCardDataEvent extends BaseEvent {

    public UpdateHomeCardDataEvent(){}


}
