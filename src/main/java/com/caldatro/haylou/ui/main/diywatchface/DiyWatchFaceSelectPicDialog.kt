/*
 * Sets up SelectPicDialog's picture picker for a watch-face background. It allows one image from
 * the gallery, with no camera, no GIFs and no cropping, and gives the album and photo texts one
 * shared colour.
 */
package com.caldatro.haylou.ui.main.diywatchface

import com.caldatro.haylou.R
import com.caldatro.haylou.utils.glide.GalleryPickerImageLoader
import com.caldatro.haylou.view.dialog.SelectPicDialog
import com.yancy.gallerypick.config.GalleryConfig

class DiyWatchFaceSelectPicDialog : SelectPicDialog() {
    companion object {
        fun newInstance(): DiyWatchFaceSelectPicDialog {
            val dialog = DiyWatchFaceSelectPicDialog()
            return dialog
        }
    }

    override fun initGalleryConfig() {
        galleryConfig = GalleryConfig.Builder()
            .imageLoader(GalleryPickerImageLoader())
            .noGif(true)
            .isShowCamera(false)
            .iHandlerCallBack(callBack)
            .filePath("")
            .pathList(pathList)
            .multiSelect(false)
            .maxSize(1)
            .crop(false)
            .build()
    }

    override fun getAlbumTextColor() = R.color.color_1FBAFF
    override fun getPhotoTextColor() = R.color.color_1FBAFF
}
