package com.caldatro.haylou.event;

/**
 * ui 度量转化    公制 - 英制 转化event
 *
 */
public class MetricUnitEvent extends BaseEvent {

}
