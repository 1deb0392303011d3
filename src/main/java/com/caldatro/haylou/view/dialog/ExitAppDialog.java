/*
 * A bottom-shown BaseDialog with two choices: exit the app or go to the home screen. The
 * constructor fixes the size, cancel behaviour and slide-in animation. convertView makes this
 * class the click handler for both rows. onClick closes the dialog and then calls the matching
 * OnClickListener method.
 */
package com.caldatro.haylou.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caldatro.haylou.R;

public class ExitAppDialog extends BaseDialog implements View.OnClickListener {


    private OnClickListener onListener;

    public ExitAppDialog() {
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutCancel(true).setCancelable(true);
        setShowBottom(true);
        setAnimStyle(R.style.animate_dialog_bottom_in);
    }

    public static ExitAppDialog newInstance() {
        return new ExitAppDialog();
    }

    /**
     * Returns this so the call can be chained after newInstance(); a null listener is allowed
     * because onClick checks for it before calling.
     */
    public ExitAppDialog setOnClickListener(OnClickListener listener) {
        onListener = listener;
        return this;
    }

    private RelativeLayout rlyt_exit_app;
    private RelativeLayout rlyt_exit_home;

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        rlyt_exit_app = holder.getView(R.id.rlyt_exit_app);
        rlyt_exit_home = holder.getView(R.id.rlyt_exit_home);
        rlyt_exit_app.setOnClickListener(this);
        rlyt_exit_home.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both branches dismiss first, so the listener runs after the dialog has started closing;
        // a click on any other view does nothing.
        if (v.getId() == R.id.rlyt_exit_app) {
            getDialog().dismiss();
            if (null != onListener) onListener.onExitApp(v);
        } else if (v.getId() == R.id.rlyt_exit_home) {

            getDialog().dismiss();
            if (null != onListener) onListener.onExitHome(v);
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_exit_app;
    }


    public interface OnClickListener {

        void onExitApp(View v);

        void onExitHome(View v);

    }
}
