/*
 * No-data marker object; a receiver learns everything from its type alone.
 */
package com.caldatro.haylou.event;

/**
 * 系统语言切换
 *
 */
public class LocaleChangeEvent {
    public LocaleChangeEvent(){}
}
