/*
 * Thrown by Card.getCardInfo when a card id matches no CardInfo.
 */
package com.caldatro.haylou.ui.main.mine.bean

class NotTargetCardException(msg: String = "") : Exception(msg)
