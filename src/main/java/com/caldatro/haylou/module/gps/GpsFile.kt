/*
 * Room entity that records one GPS data file, keyed by its MD5, with dataType and navSys stored as
 * enum ids. The MD5-only constructor fills in empty and zero values, and Room ignores it.
 */
package com.caldatro.haylou.module.gps

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
class GpsFile(@PrimaryKey val md5: String, var url: String, var name: String, var verTime: String, var dataType: Int, var navSys: Int, var fileSize: Long) {
    companion object {
        const val TABLE_NAME = "gps_file"
    }

    @Ignore
    constructor(md5: String) : this(md5, "", "", "", 0, 0, 0)
}
