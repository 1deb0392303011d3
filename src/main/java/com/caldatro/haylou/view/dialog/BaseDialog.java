/*
 * Base for DialogFragment popups that inflate a layout chosen by the subclass, pass its views to
 * the subclass, and size the window from values stored by chainable setters. onCreate asks
 * setUpLayoutId for the layout, and onCreateView inflates it (through data binding when it can)
 * and calls convertView. onStart then applies dim, gravity, size, animation and cancel flags to
 * the window. The setters only store values, so they must run before the dialog starts to take
 * effect.
 */
package com.caldatro.haylou.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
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

public abstract class BaseDialog<T extends ViewDataBinding> extends DialogFragment {
    /**
     * These are size codes for setSize, and any other value is used as a pixel size. Note that -1
     * and -2 also equal the framework's MATCH_PARENT and WRAP_CONTENT, so passing those constants
     * selects the other case here.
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
    /**
     * Both flags are copied to the dialog in initParams, and setOutCancel writes both at once.
     */
    private boolean mOutCancel = false;
    private boolean mCancelablde = true;
    private int mWidth = MATCH_CONTENT_MARGIN;  //dialog宽,默认为屏幕的0.85.其他可以是外部设置的宽度值、自适应、全屏
    private int mHeight = WRAP_CONTENT;
    private boolean mShowBottomEnable;  //dialog是否显示在底部，默认居中显示
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
        // The layout is read once here, so anything setUpLayoutId depends on must be set before
        // the fragment is created.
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
        // A transparent window background lets the layout's own background show instead of the
        // window's.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener == null) return;
        mOnDismissListener.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here, after the dialog exists, and again on every start.
        // The values stored by the setters up to then are the ones used.
        initParams();
    }

    /**
     * 布局中监听器,同Activity中访问方式
     */
    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    /**
     * 设置布局文件
     */
    public abstract int setUpLayoutId();

    /**
     * 比例宽度
     */
    protected float getWidthPercent() {
        return 0.85f;
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mDimAmount;
            if (mShowBottomEnable) params.gravity = Gravity.BOTTOM;
            switch (mWidth) {
                case MATCH_CONTENT_MARGIN:
                    // This is the default case: 0.85 of the screen width, so a 1080 px screen
                    // gives 918 px. Subclasses change the ratio by overriding getWidthPercent.
                    params.width = (int) (getScreenWidth(getContext()) * getWidthPercent());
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
                    // In this mode the height is derived from the screen width. For example, 1080
                    // px wide with a 16 dp margin at density 3 gives 1080 - 48 * 2 = 984 px.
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
        // These run even when the window is null, so the cancel flags are applied in every case.
        getDialog().setCanceledOnTouchOutside(mOutCancel);
        getDialog().setCancelable(mCancelablde);
    }

    public BaseDialog setDimAmout(float dimAmout) {
        this.mDimAmount = dimAmout;
        return this;
    }

    public BaseDialog setShowBottom(boolean showAtBottom) {
        this.mShowBottomEnable = showAtBottom;
        return this;
    }

    public BaseDialog setCancelablde(boolean cancelable) {
        this.mCancelablde = cancelable;
        return this;
    }

    public BaseDialog setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    public BaseDialog setMargin(int margin) {
        this.mMargin = margin;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.mOutCancel = outCancel;
        // Touch-outside and back-press cancellation are switched together, so setOutCancel(false)
        // also makes the dialog ignore back.
        setCancelablde(outCancel);
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // A null manager makes this a no-op. commitAllowingStateLoss lets the add go through even
        // after the host has saved its state.
        if (manager != null)
            manager.beginTransaction().add(this,"tag").commitAllowingStateLoss();
        return this;
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    private int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // which becomes 8.
        return (int) (dp * scale + 0.5f);
    }

    public boolean isShow() {
        // This reports false before the dialog exists.
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void dismiss() {
        if (getDialog() != null) {
            // The dialog itself is closed first, then the fragment is removed without throwing if
            // state was already saved.
            getDialog().dismiss();
        }
        dismissAllowingStateLoss();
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
    public interface CancelOnclickListener<T extends BaseDialog> {
        void onCancel(BaseDialog dialogFragment);
    }

    public BaseDialog<T> setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }
}
