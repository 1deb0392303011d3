/*
 * Privacy consent dialog. It fills one text view from an HTML string resource and builds a second
 * line that ends in two clickable, colored agreement titles, each opening an in-app web page. The
 * accept and reject buttons report to the listener held by the Builder and then dismiss. When it
 * is built through the Builder, touching outside does not close it, so the user has to press one
 * of the two buttons.
 */
package com.caldatro.haylou.view.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.DialogPrivacyBinding;
import com.caldatro.haylou.ui.main.WebViewActivity;

public class PermissionDialog extends BaseDialog<DialogPrivacyBinding> {

    private Builder builder;

    /**
     * Leaves builder null and skips the size and outside-touch settings. The button handlers check
     * for the null builder, so their clicks only dismiss.
     */
    public PermissionDialog() {
    }

    public PermissionDialog(Builder builder) {
        this.builder = builder;
        setSize(MATCH_CONTENT_MARGIN, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutCancel(false);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // The HTML text and the link line are filled only when a context is attached. The button
        // listeners are set either way.
        Activity context = (Activity) getContext();
        if (context != null) {
            mBinding.tvContent2.setText(Html.fromHtml(context.getString(R.string.privacy_dialog_content2)));
            showPermissionContent();
        }
        mBinding.tvAgree.setOnClickListener(view -> {
            if (builder != null && builder.listener != null) {
                builder.listener.onAccept();
            }
            dismiss();
        });
        mBinding.tvReject.setOnClickListener(view -> {
            if (builder != null && builder.listener != null) {
                builder.listener.onReject();
            }
            dismiss();
        });
    }

    @Override
    protected float getWidthPercent() {
        return 0.95f;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_privacy;
    }

    private void showPermissionContent() {
        String serviceAgreement = "<<" + getString(R.string.protocol_user) + ">>";
        String privateAgreement = "<<" + getString(R.string.privacy_policy) + ">>";
        SpannableStringBuilder serviceString = new SpannableStringBuilder(serviceAgreement);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans. Without it
        // the titles would be colored but would not respond.
        mBinding.tvContent3.setMovementMethod(LinkMovementMethod.getInstance());
        serviceString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1FBAFF)), 0, serviceString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both spans cover the whole bracketed title, so the entire <<title>> text is colored and
        // clickable. TextClick(0) opens the user agreement and TextClick(1) opens the privacy
        // policy.
        serviceString.setSpan(new TextClick(0), 0, serviceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder privateString = new SpannableStringBuilder(privateAgreement);
        privateString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1FBAFF)), 0, privateString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privateString.setSpan(new TextClick(1), 0, privateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText resets the view first. The appends then add the service title, an ideographic
        // comma, the privacy title and an ideographic full stop, in that order.
        mBinding.tvContent3.setText(getString(R.string.privacy_dialog_content3));
        mBinding.tvContent3.append(serviceString);
        mBinding.tvContent3.append("\u3001");
        mBinding.tvContent3.append(privateString);
        mBinding.tvContent3.append("\u3002");
        // Returning true consumes long presses on the link text.
        mBinding.tvContent3.setOnLongClickListener(view -> true);
    }

    private class TextClick extends ClickableSpan {

        private int type;

        public TextClick(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            BaseFunActivity context = (BaseFunActivity) getContext();
            if (context == null) return;
            // Type 1 opens the privacy policy page and any other value opens the user agreement,
            // each with its title string and with 1 or 0 as the page argument.
            if (type == 1) {
                WebViewActivity.startBy(context, context.getString(R.string.privacy_policy), 1);
            } else {
                WebViewActivity.startBy(context, context.getString(R.string.protocol_user), 0);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call the superclass, so the default link color and underline are skipped
            // and the ForegroundColorSpan color shows with no underline.
            ds.setUnderlineText(false);
        }
    }

    public static class Builder {

        OnPermissionListener listener;

        public Builder setPermissionListener(OnPermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public PermissionDialog build() {
            return new PermissionDialog(this);
        }
    }

    public interface OnPermissionListener {

        void onAccept();

        void onReject();
    }


}
