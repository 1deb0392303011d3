package com.caldatro.haylou.ui.main.campaign

/**
 * 无效值异常
 */
class InvalidValueException(message: String) : Exception(message)
