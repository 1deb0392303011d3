/*
 * A configurable confirm dialog. Chained setters store string resource ids, colours, gravity and
 * listeners in fields, and convertView applies them once to the layout chosen by setUpLayoutId.
 * Setters therefore take effect only when called before the view is built. setOneButton selects
 * the single-button layout and skips the cancel text and handler. setShowUserNotice shows an
 * agreement row whose tick and text report to UserNoticeOnclickListener.
 */
package com.caldatro.haylou.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.utils.SpannableStringUtils;

public class NfcConfirmDialog extends BaseNfcDialog {

    /**
     * These resource ids are the defaults used when no setter is called.
     */
    private int title = R.string.dialog_title;
    private int message = R.string.dialog_msg;
    private int gravity = Gravity.CENTER;
    private int cancelText = R.string.dialog_cancel;
    private int submitText = R.string.dialog_submit;
    private boolean isOneButton;
    private SubmitOnclickListener submitOnClickListener;
    private CancelOnclickListerer cancelOnclickListerer;
    private UserNoticeOnclickListener userNoticeOnclickListener;
    /**
     * -1 means no title image; any other value is set on imgTitle.
     */
    private int titleDrawableId = -1;
    /**
     * For the four colour fields, 0 means the layout's own colour is kept, so a colour value of
     * exactly 0 is never applied.
     */
    private int titleColor;
    private int messageColor;
    private int cancelColor;//取消按钮的字体颜色,
    private int submitColor;//确定按钮的字体颜色

    /**
     * 0 leaves the cancel button as laid out, and other values go to setVisible; because
     * View.VISIBLE is 0, it counts as not set.
     */
    int cancelTextVisible;
    private boolean isShowUserNotice;

    /**
     * Public for the system, which recreates it with this constructor; create instances through
     * newInstance().
     */
    public NfcConfirmDialog() {
        setSize(MATCH_CONTENT_MARGIN, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static NfcConfirmDialog newInstance() {
        return new NfcConfirmDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One the system recreates has lost its texts and listeners, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss();
        if (getArguments() == null) {
        }
    }


    @Override
    public int setUpLayoutId() {
        // Read when the view is inflated, so setOneButton must be called before the dialog is
        // shown.
        return isOneButton ? R.layout.dialog_single_confirm_nfc : R.layout.dialog_confirm_nfc;
    }


    @Override
    public void convertView(ViewHolder holder, BaseNfcDialog dialog) {

        holder.setText(R.id.title, title);
        holder.setText(R.id.message, message);
        holder.setTextGravity(R.id.message, gravity);
        if (isShowUserNotice) {
            // Builds the agreement text from the "agree" string followed by a fixed agreement
            // title drawn in a highlight colour, both resolved through the application context.
            holder.setText(R.id.tv_agree, SpannableStringUtils.getBuilder(HyApplication.getContext().getString(R.string.agree))
                    .append("《电子门卡用户协议及隐私条款》").setForegroundColor(HyApplication.getContext().getResources().getColor(R.color.color_558aff)).create());
            holder.hideOrShow(R.id.llyt_user_notice, true);
            // Every tap on the tick reports onAgree(true), and this class keeps no tick state, so
            // the listener must track it.
            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userNoticeOnclickListener != null) {
                        userNoticeOnclickListener.onAgree(true);
                    }
                }
            });
            holder.setOnClickListener(R.id.tv_agree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userNoticeOnclickListener != null) {
                        userNoticeOnclickListener.onUserNotice();
                    }
                }
            });
        } else {
            holder.hideOrShow(R.id.llyt_user_notice, false);
        }
        // The single-button layout gets no cancel text here and no cancel handler below.
        if (!isOneButton) {
            holder.setText(R.id.btn_cancel, cancelText);
        }
        holder.setText(R.id.btn_submit, submitText);
        if (titleDrawableId != -1) {
            holder.setImageView(R.id.imgTitle, titleDrawableId);
        }
        if (titleColor != 0) {
            holder.setTextColor(R.id.title, titleColor);
        }
        if (messageColor != 0) {
            holder.setTextColor(R.id.message, messageColor);
        }
        if (cancelColor != 0) {
            holder.setTextColor(R.id.btn_cancel, cancelColor);
        }
        if (submitColor != 0) {
            holder.setTextColor(R.id.btn_submit, submitColor);
        }
        if (cancelTextVisible != 0) {
            holder.setVisible(R.id.btn_cancel, cancelTextVisible);
        }
        if (!isOneButton) {
            holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no cancel listener, the dialog closes itself; with one, closing is left
                    // to the listener, which receives this dialog.
                    if (cancelOnclickListerer == null) {
                        dialog.dismiss();
                    } else cancelOnclickListerer.onCancel(NfcConfirmDialog.this);
                }
            });
        }
        holder.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, submit always dismisses before onSubmit runs, whether or not a
                // listener is set.
                dialog.dismiss();

                if (submitOnClickListener != null) {
                    submitOnClickListener.onSubmit();
                }
            }
        });
    }

    public NfcConfirmDialog setTitle(int title) {
        this.title = title;
        return this;
    }

    public NfcConfirmDialog setTitleDrawable(int titleDrawableId) {
        this.titleDrawableId = titleDrawableId;
        return this;
    }

    public NfcConfirmDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public NfcConfirmDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public NfcConfirmDialog setMessage(int message) {
        this.message = message;
        return this;
    }

    /**
     * 设置文字对齐方式
     *
     * @param gravity
     * @return
     */
    public NfcConfirmDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }


    public NfcConfirmDialog setCancelText(int cancelText) {
        this.cancelText = cancelText;
        return this;
    }


    /**
     * 设置取消按钮的字体颜色
     *
     * @param cancelColor
     * @return
     */
    public NfcConfirmDialog setCancelTextColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /**
     * 设置确定按钮的字体颜色
     *
     * @param submitColor
     * @return
     */
    public NfcConfirmDialog setSubmitTextColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public NfcConfirmDialog setSubmitText(int submitText) {
        this.submitText = submitText;
        return this;
    }

    /**
     * Takes a View visibility constant; see cancelTextVisible for how 0 is handled.
     */
    public NfcConfirmDialog setCancelTextVisible(int visible) {
        this.cancelTextVisible = visible;
        return this;
    }

    public NfcConfirmDialog setSubmitOnclickListener(SubmitOnclickListener l) {
        this.submitOnClickListener = l;
        return this;
    }

    public NfcConfirmDialog setCancelOnclickListerer(CancelOnclickListerer l) {
        this.cancelOnclickListerer = l;
        return this;
    }

    public NfcConfirmDialog setUserNoticeOnclickListener(UserNoticeOnclickListener userNoticeOnclickListener) {
        this.userNoticeOnclickListener = userNoticeOnclickListener;
        return this;
    }


    public NfcConfirmDialog setOneButton(boolean isOneButton) {
        this.isOneButton = isOneButton;
        return this;
    }

    public NfcConfirmDialog setShowUserNotice(boolean showUserNotice) {
        this.isShowUserNotice = showUserNotice;
        return this;
    }

    public interface SubmitOnclickListener {
        void onSubmit();

    }

    public interface CancelOnclickListerer {
        void onCancel(NfcConfirmDialog dialog);
    }

    public interface UserNoticeOnclickListener {
        void onUserNotice();
        void onAgree(boolean isAgree);
    }
}
