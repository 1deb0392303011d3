/*
 * Confirmation dialog with one or two buttons, whose texts, colors, visibility and listeners are
 * stored by chainable setters and written into the layout in convertView. The sentinel values -1
 * and 0 mean the layout's own setting is kept. Submit always requests the close before calling its
 * listener. Cancel closes the dialog itself only when no cancel listener is set.
 */
package com.caldatro.haylou.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.caldatro.haylou.R;

public class ConfirmDialog extends BaseDialog {
    /**
     * These resource ids are the defaults; messageText, when non-empty, replaces message.
     */
    private int title = R.string.dialog_title;
    private int message = R.string.dialog_msg;
    private String messageText;
    private int cancelText = R.string.dialog_cancel;
    private int submitText = R.string.dialog_submit;
    /**
     * -1 keeps the layout's title image; the three colors below use 0 to mean not set.
     */
    private int titleDrawableId = -1;
    /**
     * This is ConfirmDialog's own nested SubmitOnclickListener, which hides the one inherited from
     * BaseDialog.
     */
    private SubmitOnclickListener submitOnClickListener;
    private CancelOnclickListerer cancelOnclickListerer;
    private int titleColor;
    private int messageColor;
    private int cancelColor;
    private boolean isOneButton;

    private int gravity = Gravity.CENTER;
    /**
     * 0 keeps the layout's own visibility, so passing View.VISIBLE (also 0) has no effect.
     * contentImageVisible uses -1 for the same purpose.
     */
    int cancelTextVisible;
    int contentImageVisible = -1;


    public ConfirmDialog() {
        // The width is 0.85 of the screen with a wrapped height. setOutCancel(false) also turns
        // off back-press cancelling.
        setSize(MATCH_CONTENT_MARGIN, WRAP_CONTENT);
        setOutCancel(false);
    }

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One the system recreates has lost its texts and listeners, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss();
        final Bundle args = getArguments();
        if (args == null) return;
    }

    @Override
    public int setUpLayoutId() {
        // This is called once from BaseDialog.onCreate, so setOneButton must be called before
        // showing to get the single-button layout.
        return isOneButton ? R.layout.dialog_single_confirm : R.layout.dialog_confirm;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        holder.setText(R.id.title, title);
        holder.setText(R.id.message, message);
        holder.setTextGravity(R.id.message, gravity);
        holder.setTextGravity(R.id.title, gravity);
        // The string replaces the resource message set above only when it is non-empty.
        if (!TextUtils.isEmpty(messageText)) {
            holder.setText(R.id.message, messageText);
        }
        // In the single-button layout the cancel button gets neither text nor a listener.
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
        if (cancelTextVisible != 0) {
            holder.setVisible(R.id.btn_cancel, cancelTextVisible);
        }

        if (contentImageVisible != -1) {
            holder.setVisible(R.id.content_img, contentImageVisible);
        }

        if (!isOneButton) {
            holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, cancel just closes the dialog; with one, the listener
                    // receives this dialog and must close it itself.
                    if (cancelOnclickListerer == null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If dismiss throws, the fragment is still removed with state loss
                            // allowed.
                            dismissAllowingStateLoss();
                        }
                    } else {
                        cancelOnclickListerer.onCancel(ConfirmDialog.this);
                    }
                }
            });
        }
        holder.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The close is requested before the listener runs, and the listener is called
                    // even if dismiss threw.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissAllowingStateLoss();
                }
                if (submitOnClickListener != null) {
                    submitOnClickListener.onSubmit();
                }
            }
        });

    }

    public ConfirmDialog setTitle(int title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setTitleDrawable(int titleDrawable) {
        this.titleDrawableId = titleDrawable;
        return this;
    }

    public ConfirmDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }


    public ConfirmDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public ConfirmDialog setMessage(int message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setMessageText(String message) {
        this.messageText = message;
        return this;
    }

    public ConfirmDialog setCancelText(int cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setCancelTextColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public ConfirmDialog setSubmitText(int submitText) {
        this.submitText = submitText;
        return this;
    }

    public ConfirmDialog setCancelTextVisible(int cancelTextVisible) {
        this.cancelTextVisible = cancelTextVisible;
        return this;
    }

    public ConfirmDialog setSubmitOnclickListener(SubmitOnclickListener submitOnClickListener) {
        this.submitOnClickListener = submitOnClickListener;
        return this;
    }

    public ConfirmDialog setCancelOnclickListerer(CancelOnclickListerer cancelOnclickListerer) {
        this.cancelOnclickListerer = cancelOnclickListerer;
        return this;
    }

    public ConfirmDialog setContentImage(int contentImageVisible) {
        this.contentImageVisible = contentImageVisible;
        return this;
    }


    public ConfirmDialog setOneButton(boolean isOneButton) {
        this.isOneButton = isOneButton;
        return this;
    }

    /**
     * 信息取消回调
     */
    public interface CancelOnclickListerer {
        void onCancel(ConfirmDialog dialogFragment);
    }


    /**
     * 信息确认回调
     */
    public interface SubmitOnclickListener {
        void onSubmit();
    }

    public ConfirmDialog setGravity(int gravity) {
        // The gravity is applied to both the title and the message.
        this.gravity = gravity;
        return this;
    }
}
