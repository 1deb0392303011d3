package com.caldatro.diywatchlib

import java.io.File
import java.util.Properties

/**
 * The key=value settings of a resource folder's config file; a missing file reads as empty.
 */
class Prop(file: File) {
    private val properties = Properties()

    init {
        if (file.isFile) file.inputStream().use { properties.load(it) }
    }

    fun get(key: String, default: String): String = properties.getProperty(key)?.trim() ?: default

    fun getInt(key: String, default: Int): Int = properties.getProperty(key)?.trim()?.toIntOrNull() ?: default

    fun getBoolean(key: String, default: Boolean): Boolean =
        properties.getProperty(key)?.trim()?.toBooleanStrictOrNull() ?: default
}
