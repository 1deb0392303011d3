/*
 * Small square loading dialog that shows an icon and an optional message. The icon spins endlessly
 * only while it is the default loading drawable, marked by LOADING_RID or -1. setMsg and setIcon
 * store their values and also update the views if convertView has already run.
 */
package com.caldatro.haylou.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;

public class ProgressBarDialog extends BaseDialog {

    private TextView tv_msg;
    private String msg;
    private ImageView icon;

    private final int LOADING_RID = R.drawable.device_ico_loading;
    /**
     * -1 is accepted as another way to ask for the default loading drawable.
     */
    private int iconRid = R.drawable.device_ico_loading;

    public ProgressBarDialog() {
        setSize(DeviceUtil.dip2px(120), DeviceUtil.dip2px(120));
        setOutCancel(false).setCancelablde(true);
    }

    public ProgressBarDialog setMsg(String message) {
        msg = message;
        if (tv_msg != null)
            tv_msg.setText(message);
        return this;
    }

    public ProgressBarDialog setIcon(int rid) {
        iconRid = rid;
        // The raw value, -1 included, is kept in iconRid so that refresAnmation still sees the
        // default case. Only the drawable that is shown is mapped to LOADING_RID.
        if (rid == -1) {
            rid = LOADING_RID;
        }
        if (icon != null)
            icon.setImageResource(rid);
        refresAnmation();
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        tv_msg = holder.getView(R.id.tv_msg);
        icon = holder.getView(R.id.icon);
        icon.setImageResource(iconRid == -1 ? LOADING_RID : iconRid);
        refresAnmation();
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            tv_msg.setVisibility(View.GONE);
        }

    }

    private static final int ROATE_DURATION = 3000;

    private void refresAnmation() {
        if (icon != null && (iconRid == LOADING_RID || iconRid == -1)) {
            // Rotates a full turn around the view's center every 3000 ms, at a steady speed and
            // without end. Any other icon has its animation cleared instead.
            Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(ROATE_DURATION);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            icon.setAnimation(animation);
            icon.startAnimation(animation);
        } else {
            if (icon != null)
                icon.clearAnimation();
        }
    }

    @Override
    public void dismiss() {
        // The spin is stopped first. If the normal dismiss throws, the dialog is removed with
        // dismissAllowingStateLoss instead.
        if (icon != null)
            icon.clearAnimation();
        try {
            super.dismiss();
        } catch (Exception e) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_loading;
    }
}
