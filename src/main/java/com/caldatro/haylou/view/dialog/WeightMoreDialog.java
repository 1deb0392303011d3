package com.caldatro.haylou.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.DialogWeightMoreBinding;

/**
 * Des:我的体脂秤底部更多按钮弹窗
 */

public class WeightMoreDialog extends PopupWindow implements View.OnClickListener {

    private DialogWeightMoreBinding mDataBinding;
    private OnItemClickListener mListener;

    public WeightMoreDialog(Context context) {
        super(context);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_weight_more, null, false);
        View rootView = mDataBinding.getRoot();
        // measure(0, 0) uses an UNSPECIFIED spec, so the popup takes the layout's natural width
        // and height.
        rootView.measure(0, 0);
        setContentView(rootView);
        setWidth(rootView.getMeasuredWidth());
        setHeight(rootView.getMeasuredHeight());
        // Focusable, outside-touchable and a transparent background together let a touch outside
        // or Back dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initListener() {
        mDataBinding.tvDeviceInfo.setOnClickListener(this);
        mDataBinding.clWeightSave.setOnClickListener(this);
        mDataBinding.tvUserManager.setOnClickListener(this);
        mDataBinding.tvUnitManager.setOnClickListener(this);

    }

    /**
     * 更新读取信息个数
     * @param count
     */
    public void setUnReadMsgCount(int count) {
        // Zero hides the badge. Any other count only updates its text.
        if (count == 0) {

            mDataBinding.tvWeightMsgCount.setVisibility(View.GONE);
        } else {
            mDataBinding.tvWeightMsgCount.setText(String.valueOf(count));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every item click is forwarded with its view, and the popup then always dismisses.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
        dismiss();
    }

    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }
}
