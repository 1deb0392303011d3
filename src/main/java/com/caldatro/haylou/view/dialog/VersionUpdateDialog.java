/*
 * Shows an update prompt whose message, cancel label and button callbacks all come from a Builder
 * filled by chained setters; the private constructor makes build() the only way to create it. When
 * the layout is ready, convertView copies the builder's values into the views and wires both
 * buttons. Cancel closes the dialog and then notifies the listener, while submit only hands the
 * dialog to the listener, which decides whether to close it.
 */
package com.caldatro.haylou.view.dialog;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.DialogVersionUpdateBinding;

/**
 * Des:版本更新弹窗
 */

public class VersionUpdateDialog extends BaseDialog<DialogVersionUpdateBinding> {

    /**
     * Holds all content and the listener. convertView reads it with no null check, so the dialog
     * depends on having been created through Builder.build().
     */
    Builder builder;

    private VersionUpdateDialog(Builder builder) {
        this.builder = builder;
        setSize(MATCH_CONTENT_MARGIN, WRAP_CONTENT);
        setOutCancel(false);
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_version_update;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Version and update content both go to the same message view, so when both are non-empty
        // the update content replaces the version text. A null or empty value leaves the layout's
        // own text.
        if (!TextUtils.isEmpty(builder.version)) {
            mBinding.message.setText(builder.version);
        }
        if (!TextUtils.isEmpty(builder.updateContent)) {
            mBinding.message.setText(builder.updateContent);
        }
        if (!TextUtils.isEmpty(builder.cancelText)) {
            mBinding.btnCancel.setText(builder.cancelText);
        }
        mBinding.btnCancel.setOnClickListener(v -> {
            dismiss();
            if (builder.onSubmitClickListener != null) {
                builder.onSubmitClickListener.onCancel();
            }
        });
        // Unlike cancel, submit does not dismiss: the listener gets the dialog so it can close it
        // itself, and with no listener the button does nothing.
        mBinding.btnSubmit.setOnClickListener(v -> {
            if (builder.onSubmitClickListener != null) {
                builder.onSubmitClickListener.onSubmit(this);
            }
        });
    }

    public interface OnSubmitClickListener {
        void onSubmit(VersionUpdateDialog dialog);

        void onCancel();
    }

    public static class Builder {
        String cancelText;
        String version;
        String updateContent;
        OnSubmitClickListener onSubmitClickListener;

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
            return this;
        }

        public Builder setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
            this.onSubmitClickListener = onSubmitClickListener;
            return this;
        }

        public VersionUpdateDialog build() {
            return new VersionUpdateDialog(this);
        }
    }
}
