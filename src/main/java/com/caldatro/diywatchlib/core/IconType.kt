/*
 * Icon kinds; Element writes the ordinal, so reordering changes the file.
 */
package com.caldatro.diywatchlib.core

enum class IconType {
    ICON_BACKGROUND, ICON_WIDGET, ICON_STRING, ICON_CLOCK_POINTER, ICON_NUM, ICON_MASK, ICON_RECT
}
