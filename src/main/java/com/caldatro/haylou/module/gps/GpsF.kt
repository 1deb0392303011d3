/*
 * Gson model for a downloadable file entry: its URL, MD5 checksum and size in bytes.
 */
package com.caldatro.haylou.module.gps

import com.google.gson.annotations.SerializedName

data class GpsF(
    @SerializedName("fileUrl") val fileUrl: String,
    @SerializedName("fileMd5") val fileMd5: String,
    @SerializedName("fileSize") val fileSize: Long
)
