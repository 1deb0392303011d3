/*
 * Bottom sheet that previews a sport result for sharing: it shows the user's avatar and nickname,
 * the bitmap passed in, and a four-column grid of share platforms. The user info travels in the
 * fragment arguments, while the bitmap is kept in a static field that getInstance sets and
 * initData reads. A platform tap is forwarded to OnItemClickListener, and callers can then capture
 * the preview with getScreenshot and build a file name with getScreenShotSavePath. Dismissing the
 * dialog recycles and clears the static bitmap.
 */
package com.caldatro.haylou.view.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.ShareModel;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.DialogSportShareBinding;
import com.caldatro.haylou.databinding.ShareItemViewBinding;
import com.caldatro.haylou.utils.ImageUtil;
import com.caldatro.haylou.utils.ShareHelper;
import com.caldatro.haylou.utils.global.FileUtils;

public class SportShareDialog extends BaseDialog<DialogSportShareBinding> {
    private static final String KEY_USER_INFO = "key_user_info";
    /**
     * Shared by all instances: creating a second dialog replaces the bitmap, and dismissing any
     * instance recycles it.
     */
    private static Bitmap sBitmap;

    /**
     * Use this factory so the user info is in the arguments before the view is bound; the bitmap
     * is stored statically, not in the Bundle.
     */
    public static SportShareDialog getInstance(UserInfo userInfo, Bitmap bitmap, boolean cancelable) {
        SportShareDialog sportShareDialog = new SportShareDialog();
        sportShareDialog.setCancelablde(cancelable);
        Bundle args = new Bundle();
        args.putSerializable(KEY_USER_INFO, userInfo);
        sBitmap = bitmap;
        sportShareDialog.setArguments(args);
        return sportShareDialog;
    }

    /**
     * Style, data and platform grid are set up each time the view is bound, and scrolling of the
     * preview scroll view is turned off.
     */
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        initDialogStyle();
        initData();
        initRecyclerView();

        mBinding.includeLayoutSharePlatform.tvCancel.setOnClickListener(view -> dismiss());
        mBinding.scrollView.setScrollingEnabled(false);
    }

    private void initDialogStyle() {
        setShowBottom(true);
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimStyle(R.style.animate_dialog_bottom_in);
    }

    /**
     * An avatar starting with http is used as is, and any other non-empty value is prefixed with a
     * fixed media base address. The shared bitmap is set on the preview even when the user info is
     * missing.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        UserInfo userInfo = (UserInfo) bundle.getSerializable(KEY_USER_INFO);
        if (userInfo != null) {
            String avatar = "";
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                if (userInfo.getAvatar().startsWith("http")) {
                    avatar = userInfo.getAvatar();
                }else {
                    avatar = "http://media.example/".concat(userInfo.getAvatar());
                }
            }
            GlideHelper.loadCicleImage(mBinding.ivAvatar, avatar);
            mBinding.tvNickname.setText(userInfo.getNickName());
        }
        mBinding.ivShare.setImageBitmap(sBitmap);
    }

    private void initRecyclerView() {
        // Four columns; each item shows its platform icon as the top compound drawable, above its
        // name.
        mBinding.includeLayoutSharePlatform.recyclerViewShare.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.includeLayoutSharePlatform.recyclerViewShare.setAdapter(new CommonAdapter<ShareModel, ShareItemViewBinding>(getContext(), ShareHelper.initSharePlatformList(HyApplication.mApp), R.layout.share_item_view) {

            @Override
            public void contentConvert(ShareItemViewBinding binding, ShareModel itemData, int position) {
                binding.tvShareItem.setCompoundDrawablesRelativeWithIntrinsicBounds(0, itemData.iconRes, 0, 0);
                binding.tvShareItem.setText(itemData.name);
            }

            // Taps are ignored while no listener is set.
            @Override
            protected void onItemClick(ShareItemViewBinding binding, ShareModel itemData, int position) {
                super.onItemClick(binding, itemData, position);
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClicked(itemData);
            }
        });
    }

    /**
     * Needs mBinding, so call it only after the view has been bound.
     */
    public Bitmap getScreenshot() {
        return ImageUtil.screenShotFromScrollView(mBinding.scrollView);
    }

    /**
     * Builds a name of the form screenshot directory + share_<millis>.png, with no separator added
     * between directory and file name; the millisecond timestamp keeps names from successive calls
     * apart.
     */
    public String getScreenShotSavePath() {
        return FileUtils.getExternalDirByName("screenshot")
                .concat("share_")
                .concat(String.valueOf(System.currentTimeMillis()))
                .concat(".png");
    }

    /**
     * After this the shared bitmap is recycled and cannot be reused; the null check makes a second
     * dismiss harmless.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sBitmap != null) {
            sBitmap.recycle();
            sBitmap = null;
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(ShareModel shareModel);
    }

    /**
     * Optional; platform taps do nothing until it is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public SportShareDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_sport_share;
    }
}
