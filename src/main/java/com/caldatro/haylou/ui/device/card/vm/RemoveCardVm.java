/*
 * Drives the screen that confirms removing a traffic card. `loadData` fills in the card image and
 * the agreement link text, and starts the remove button disabled and gray. `isAgree` toggles the
 * agreement checkbox and enables or disables the button to match. `removeCard` hands the card to
 * the removal loading screen, and `goOpenCardAgreement` opens the agreement page using the text
 * built in `loadData`.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityRemoveCardBinding;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.utils.SpannableStringUtils;

public class RemoveCardVm extends BaseVm<RemoveCardActivity> {
    private ActivityRemoveCardBinding binding;
    /**
     * Starts false, matching the disabled button that `loadData` sets up.
     */
    private boolean isAgree;
    private String title;
    private String needStr;
    private TrafficCard.Card card;

    public RemoveCardVm(RemoveCardActivity activity) {
        super(activity);
        binding = activity.mBinding;
        card = (TrafficCard.Card) activity.getIntent().getSerializableExtra("card");
        if (card != null && !TextUtils.isEmpty(card.cityName)) {
            title = card.cityName;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    /**
     * Unlike the constructor, this dereferences `card` without a null check, so the `"card"` extra
     * must be present.
     */
    public void loadData() {
        // `goOpenCardAgreement` reuses this text as the page title, so `loadData` must run before
        // it.
        needStr = "《示例科技" + card.remark + "业务使用须知》";
        GlideHelper.loadRoundImage(binding.ivCardType, card.imgUrl, 15);
        // Only the appended agreement name gets the link color; the leading "agree" string keeps
        // the default color.
        binding.tvAgree.setText(SpannableStringUtils.getBuilder(mActivity.getStr(R.string.agree))
                .append(needStr)
                .setForegroundColor(mActivity.getResources().getColor(R.color.color_558aff))
                .create());

        // The button stays disabled and gray until the user ticks the agreement through `isAgree`.
        binding.btnRemove.setEnabled(false);
        // The enabled label is hidden for a card that is not enabled. It is never shown again
        // here, so its default visibility comes from the layout.
        if (!card.isEnable) {
            binding.tvEnabled.setVisibility(View.GONE);
        }
        binding.btnRemove.setBackgroundResource(R.drawable.btn_gray_bg);
    }

    /**
     * Each call flips the flag and sets the checkbox icon, the button's enabled state and its
     * background together, so the three always match.
     */
    public void isAgree() {
        if (!isAgree) {
            isAgree = true;
            binding.ivSelect.setImageResource(R.mipmap.icon_selected_slice);
            binding.btnRemove.setEnabled(true);
            binding.btnRemove.setBackgroundResource(R.drawable.btn_blue_bg);
        } else {
            isAgree = false;
            binding.ivSelect.setImageResource(R.mipmap.icon_unselected_slice);
            binding.btnRemove.setEnabled(false);
            binding.btnRemove.setBackgroundResource(R.drawable.btn_gray_bg);
        }
    }

    public void removeCard() {
        // The same card from the intent is passed on, so the loading screen works on the card
        // shown here.
        RemoveCardLoadingActivity.startBy(mActivity,card);
    }

    public void goOpenCardAgreement(){
        WebViewActivity.goOpenCardAgreement(mActivity, needStr, card.appCode);
    }
}
