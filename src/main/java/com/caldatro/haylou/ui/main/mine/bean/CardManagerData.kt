package com.caldatro.haylou.ui.main.mine.bean

/**
 * Only tracks edit mode, which starts off.
 */
data class CardManagerData(var isEditMode:Boolean = false)
