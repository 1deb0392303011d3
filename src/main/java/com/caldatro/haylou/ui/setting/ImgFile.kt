/*
 * An uploaded image's name and URL, mapped by Gson.
 */
package com.caldatro.haylou.ui.setting

import com.google.gson.annotations.SerializedName

data class ImgFile(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
