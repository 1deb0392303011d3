/*
 * A bottom login-choice dialog with two options. convertView routes both option views to this
 * class. onClick hands the tapped view to the LoginPickListener, which tells the options apart by
 * view id, and then closes the dialog.
 */
package com.caldatro.haylou.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.caldatro.haylou.R;

public class LoginTypeDialog extends BaseDialog implements View.OnClickListener {


    private LoginPickListener loginPickListener;

    public LoginTypeDialog() {
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutCancel(true).setCancelable(true);
        setShowBottom(true);
        setAnimStyle(R.style.animate_dialog_bottom_in);
    }

    public static LoginTypeDialog newInstance() {
        return new LoginTypeDialog();
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    public LoginTypeDialog setLoginPickListener(LoginPickListener listener) {
        loginPickListener = listener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        holder.setOnClickListener(R.id.twitter_tv, this);
        holder.setOnClickListener(R.id.facebook_tv, this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and the dialog stays open; with a listener set,
        // it runs before the dismiss.
        if (null != loginPickListener) {
            loginPickListener.onClick(v);
            dismiss();
        }

    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_login_type;
    }


    public interface LoginPickListener {
        void onClick(View v);

    }
}
