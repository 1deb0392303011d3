package com.caldatro.haylou.event;

/**
 * home cards change .
 *
 */

public class CardsChangeEvent {
}
