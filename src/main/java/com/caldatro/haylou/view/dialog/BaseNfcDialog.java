/*
 * Gives dialogs the same lifecycle as BaseDialog. onCreate takes the layout from setUpLayoutId,
 * onCreateView inflates it and hands it to convertView, and onStart applies the stored dim,
 * gravity, size, animation and cancel settings to the window. Sizing differs from BaseDialog: the
 * default width is the screen width less a margin on each side, and in bottom mode the same margin
 * lifts the dialog off the bottom edge. setOutCancel here only controls touches outside the
 * dialog.
 */
package com.caldatro.haylou.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseNfcDialog<T extends ViewDataBinding> extends DialogFragment {
    /**
     * These are negative size codes for setSize; other values are taken as pixels.
     */
    protected final int WRAP_CONTENT = -1;
    protected final int MATCH_CONTENT = -2;
    protected final int MATCH_CONTENT_MARGIN = -3;
    protected int mLayoutResId;
    T mBinding;
    private Context mContext;
    private float mDimAmount = .5f;
    private int mMargin = 0;
    private int mAnimStyle = 0;
    private boolean mOutCancel = false;
    private boolean mCancelablde = true;
    private int mWidth = MATCH_CONTENT_MARGIN;  //dialog宽,默认为屏幕宽度减去两侧边距.其他可以是外部设置的宽度值、自适应、全屏
    private int mHeight = WRAP_CONTENT;
    private boolean mShowBottomEnable;  //dialog是否显示在底部，默认居中显示

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        mLayoutResId = setUpLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutResId, container, false);
        // When no binding comes back, the layout is inflated plainly and mBinding stays null.
        View view = mBinding != null ? mBinding.getRoot() : inflater.inflate(mLayoutResId, container, false);
        ViewHolder holder = ViewHolder.create(view);
        convertView(holder, this);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after the dialog exists and again on every start, so the values the setters
        // stored before then are the ones used.
        initParams();
    }

    /**
     * 布局中监听器,同Activity中访问方式
     */
    public abstract void convertView(ViewHolder holder, BaseNfcDialog dialog);

    /**
     * 设置布局文件
     */
    public abstract int setUpLayoutId();

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mDimAmount;
            if (mShowBottomEnable) {
                params.gravity = Gravity.BOTTOM;
                // With bottom gravity, y is the offset from the bottom edge, so the margin also
                // becomes the gap below the dialog. For example, 16 dp at density 3 is 48 px.
                params.y = dp2px(getContext(), mMargin);
            }
            switch (mWidth) {
                case MATCH_CONTENT_MARGIN:
                    // Default width: a 1080 px screen with a 16 dp margin at density 3 gives 1080
                    // - 48 * 2 = 984 px. With a margin of 0 it is the full width.
                    params.width = getScreenWidth(getContext()) - dp2px(getContext(), mMargin) * 2;
                    break;
                case MATCH_CONTENT:
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                case WRAP_CONTENT:
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                default:
                    params.width = mWidth;
                    break;
            }
            switch (mHeight) {
                case MATCH_CONTENT_MARGIN:
                    // This uses the screen width as its base, the same formula as the width case.
                    params.height = getScreenWidth(getContext()) - dp2px(getContext(), mMargin) * 2;
                    break;
                case MATCH_CONTENT:
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                case WRAP_CONTENT:
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                default:
                    params.height = mHeight;
                    break;
            }
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            window.setAttributes(params);
        }
        // These are applied even when the window is null.
        getDialog().setCanceledOnTouchOutside(mOutCancel);
        getDialog().setCancelable(mCancelablde);
    }

    public BaseNfcDialog setDimAmout(float dimAmout) {
        this.mDimAmount = dimAmout;
        return this;
    }

    public BaseNfcDialog setShowBottom(boolean showAtBottom) {
        this.mShowBottomEnable = showAtBottom;
        return this;
    }

    public BaseNfcDialog setCancelablde(boolean cancelable) {
        this.mCancelablde = cancelable;
        return this;
    }

    public BaseNfcDialog setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    public BaseNfcDialog setMargin(int margin) {
        this.mMargin = margin;
        return this;
    }

    public BaseNfcDialog setAnimStyle(int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    public BaseNfcDialog setOutCancel(boolean outCancel) {
        this.mOutCancel = outCancel;
        // Only the touch-outside flag changes here, so back can still cancel unless
        // setCancelablde(false) is also called.
        return this;
    }

    public BaseNfcDialog show(FragmentManager manager) {
        // The manager must not be null. commitAllowingStateLoss lets the add go through after the
        // host has saved its state.
        manager.beginTransaction().add(this, "tag").commitAllowingStateLoss();
        return this;
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    private int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 and becomes 8.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 信息确认回调
     */
    public interface SubmitOnclickListener {
        void onSubmit();
    }

    /**
     * 信息取消回调
     */
    public interface CancelOnclickListener<T extends BaseNfcDialog> {
        void onCancel(BaseNfcDialog dialogFragment);
    }
}
