/*
 * A non-cancelable loading dialog whose icon spins without end beside an optional message. setMsg
 * and setIcon can be called before or after the views exist: they store the value and touch a view
 * only once convertView has looked it up. convertView then applies the stored message and starts
 * the spin. dismiss stops the animation before closing.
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

/*
 * 自定义Loading 对话框
 * 可自定义Dialog提示消息
 */
public class LogoLoadingDialog extends BaseNfcDialog {


    private ImageView icon;
    private TextView tv_msg;
    private String msg;
    private int iconRid;

    public LogoLoadingDialog() {
        setOutCancel(false).setCancelable(false);
    }

    public static LogoLoadingDialog newInstance() {
        return new LogoLoadingDialog();
    }

    public LogoLoadingDialog setMsg(String msg) {
        this.msg = msg;
        if (null != tv_msg)
            tv_msg.setText(msg);
        return this;
    }

    public LogoLoadingDialog setIcon(int rid) {
        this.iconRid = rid;
        if (null != icon)
            icon.setImageResource(iconRid);
        refresAnmation();
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNfcDialog dialog) {

        tv_msg = holder.getView(R.id.tv_msg);
        icon = holder.getView(R.id.iv_loading);

        refresAnmation();

        // The message view is made visible only when there is text; with an empty message it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
            tv_msg.setVisibility(View.VISIBLE);
        }
    }

    private void refresAnmation() {

        // Before convertView has run there is no icon to animate, so setIcon simply stores the id.
        if (icon == null) {
            return;
        }
        // Clears any running spin so that repeated calls, from convertView and setIcon, never
        // stack animations.
        icon.clearAnimation();

        // Makes one full turn about the icon's centre every 3000 ms at a linear speed, repeating
        // until the animation is cleared.
        RotateAnimation ra = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setFillAfter(true);
        ra.setDuration(3000);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);
        icon.setAnimation(ra);
        icon.startAnimation(ra);
    }


    @Override
    public void dismiss() {
        // 关闭动画
        if (icon != null) {
            icon.clearAnimation();
        }
        // dismiss dialog
        try {
            // If super.dismiss() throws, dismissAllowingStateLoss() still closes the dialog even
            // after the host has saved its state.
            super.dismiss();
        } catch (Exception ex) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_loading_logo;
    }

}
