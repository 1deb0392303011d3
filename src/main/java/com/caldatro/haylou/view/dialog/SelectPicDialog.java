/*
 * Bottom sheet that lets the user get an image from the camera or the album and hands the chosen
 * paths back through IPicPickListener. Tapping photo or album builds a GalleryConfig from the
 * protected fields if none exists yet. It then asks the host activity for camera and storage
 * permission, and once that is granted it places the config on the GalleryPick singleton, starts
 * GalleryPickActivity and dismisses itself. Results come back through callBack, which the config
 * carries, and are forwarded to picPickListener. The config is built once and reused, so crop,
 * size and selection fields must be set before the first tap.
 */
package com.caldatro.haylou.view.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.GalleryPickActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.utils.FileUtil;
import com.caldatro.haylou.utils.glide.GalleryPickerImageLoader;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

public class SelectPicDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Receives success and cancel results; while it is null, results from the gallery are dropped.
     */
    IPicPickListener picPickListener;
    protected GalleryConfig galleryConfig;


    /**
     * Called lazily from showPics, so it captures the field values as they are at the first photo
     * or album tap; later changes to isCrop, maxSize, multiSelect, pathList or the crop size are
     * not seen by an existing config.
     */
    public void initGalleryConfig() {
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GalleryPickerImageLoader())  // 图片加载器
                .noGif(true)      // 不显示gif
                .isShowCamera(false)   // 不显示相机按钮
                .iHandlerCallBack(callBack)     // 监听接口
                .filePath("")   // 图片存放路径
                .pathList(pathList)      // 记录已选的图片
                .multiSelect(multiSelect)   // 是否多选
                .maxSize(maxSize)        // 配置多选时 的多选数量
                .crop(isCrop, 1, 1, cropWidth, cropHeight)     // 裁剪设置
                .build();

    }

    /**
     * Sets up the base dialog to slide in from the bottom and to close when touched outside.
     */
    public SelectPicDialog() {
        this.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setShowBottom(true);
        this.setAnimStyle(R.style.animate_dialog_bottom_in);
        this.setOutCancel(true);
    }

    protected List<String> pathList = new ArrayList<>();
    protected int maxSize = 9;   // 配置多选时 的多选数量。    默认：9
    protected boolean multiSelect = false;   // 是否多选   默认：false
    /**
     * Crop stays on unless setCrop(false) is called before the config is first built.
     */
    protected boolean isCrop=true;
    protected int cropWidth = 300;         // 裁剪宽度
    protected int cropHeight = 300;        // 裁剪高度

    /**
     * Bridges the gallery library's callbacks to picPickListener; only success and cancel are
     * forwarded, while start, finish and error are ignored.
     */
    protected IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList) {
            if (picPickListener != null) {
                picPickListener.onSuccess(photoList);
            }
        }

        @Override
        public void onCancel() {
            if (picPickListener != null) {
                picPickListener.onCancel();
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {

        }

    }


    /**
     * Returns this so the listener can be chained onto construction.
     */
    public SelectPicDialog setPicPickListener(IPicPickListener picPickListener) {
        this.picPickListener = picPickListener;
        return this;
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_select_photo;
    }


    /**
     * A label's color is overridden only when a subclass returns a color resource id other than -1
     * from the matching getter; all three buttons route to onClick.
     */
    @SuppressLint("ResourceType")
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (getPhotoTextColor() != -1) {
            TextView photo = holder.getView(R.id.photo);
            photo.setTextColor(getResources().getColor(getPhotoTextColor()));
        }
        if (getAlbumTextColor() != -1) {
            TextView album = holder.getView(R.id.album);
            album.setTextColor(getResources().getColor(getAlbumTextColor()));
        }
        holder.setOnClickListener(R.id.cancel, this);
        holder.setOnClickListener(R.id.photo, this);
        holder.setOnClickListener(R.id.album, this);
    }

    /**
     * Hook for subclasses: return a color resource id to tint the photo label, or -1 to keep the
     * layout's color.
     */
    public int getPhotoTextColor() {
        return -1;
    }

    public int getAlbumTextColor() {
        return -1;
    }

    /**
     * Takes effect only if called before the first photo or album tap, since the config is cached
     * after that.
     */
    public SelectPicDialog setCrop(boolean crop) {
        isCrop = crop;
        return this;
    }

    /**
     * Cancel only closes the dialog; photo and album differ only in whether the camera variant of
     * the launch is used.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.photo:
                showPics(true);
                break;
            case R.id.album:
                showPics(false);
                break;
        }
    }

    /**
     * The host activity must be a BaseFunActivity, because the permission request goes through it;
     * the config is built here if it does not exist yet.
     */
    private void showPics(boolean isOpenCamera) {
        if (galleryConfig == null) {
            initGalleryConfig();
        }

        ((BaseFunActivity) getActivity()).requestRunTimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted(List<String> deniedList) {

            }

            @Override
            public void onDenied(List<String> deniedList) {

            }

            // Only this no-argument grant launches anything: the config is placed on the shared
            // GalleryPick instance before the activity starts, and the dialog closes after the
            // launch is issued. The partial-grant and denial callbacks above do nothing, so the
            // dialog stays open in those cases.
            @Override
            public void onGranted() {
                GalleryPick.getInstance().setGalleryConfig(galleryConfig);
                if (isOpenCamera) {
                    openCamera(getActivity());
                } else {
                    openAlbum(getActivity());
                }
                dismiss();
            }
        });
    }


    /**
     * 打开相册
     */
    public void openAlbum(Activity activity) {
        // Returns silently, with nothing launched, if the config, its image loader or its callback
        // is missing; the config's file path is created before the activity starts.
        if (galleryConfig == null) return;
        if (galleryConfig.getImageLoader() == null) return;
        if (galleryConfig.getIHandlerCallBack() == null) return;
        FileUtil.createFile(galleryConfig.getFilePath());
        Intent intent = new Intent(activity, GalleryPickActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 打开相机
     */
    private void openCamera(Activity activity) {
        // Same guards as openAlbum except that the image loader is not checked; the only other
        // difference is the isOpenCamera extra set to true.
        if (galleryConfig == null) return;
        if (galleryConfig.getIHandlerCallBack() == null) return;
        FileUtil.createFile(galleryConfig.getFilePath());
        Intent intent = new Intent(activity, GalleryPickActivity.class);
        intent.putExtra("isOpenCamera", true);
        activity.startActivity(intent);
    }

    /**
     * Result contract for callers: photoList holds the paths delivered by the gallery library.
     */
    public interface IPicPickListener {
        void onSuccess(List<String> photoList);

        void onCancel();
    }
}
