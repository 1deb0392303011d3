/*
 * Request body for saving feedback; only the opinion text is required.
 */
package com.caldatro.haylou.ui.setting

data class FeedBackReq(
    val opinion: String,
    var contact: String? = null,
    var images: MutableList<ImgFile>? = null
)
