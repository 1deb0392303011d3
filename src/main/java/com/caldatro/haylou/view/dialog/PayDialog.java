/*
 * Bottom sheet that shows a top-up amount and a city card name and lets the user pick WeChat Pay
 * or Alipay before pressing pay. Callers chain setCityCard, setMoney and the pay listener before
 * the dialog builds its views, because convertView reads those fields once to fill the text.
 * Tapping an icon records the choice in payType and swaps the selected and unselected images. The
 * pay button then routes to the matching listener method.
 */
package com.caldatro.haylou.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.utils.SpannableStringUtils;

/**
 * 充值支付弹框
 */

public class PayDialog extends BaseDialog implements View.OnClickListener {

    private static final int WECHAT_PAY = 1;
    private static final int ALI_PAY = 2;
    private TextView tv_money;
    private TextView tv_city;
    private ImageView iv_wx_pay;
    private ImageView iv_ali_pay;
    private Button btn_payment;
    private String cityCard;
    private int money;
    /**
     * Starts at 0, which matches neither constant, so pressing pay before tapping an icon calls no
     * listener method.
     */
    private int payType;
    private OnClickPayListener onPayListener;

    public PayDialog() {
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setOutCancel(true).setCancelable(true);
        setShowBottom(true);
        setAnimStyle(R.style.animate_dialog_bottom_in);
    }

    public static PayDialog newInstance() {
        return new PayDialog();
    }

    public PayDialog setOnClickPayListener(OnClickPayListener payListener) {
        onPayListener = payListener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        tv_money = holder.getView(R.id.tv_money);
        tv_city = holder.getView(R.id.tv_city);
        iv_wx_pay = holder.getView(R.id.iv_wx_pay);
        iv_ali_pay = holder.getView(R.id.iv_ali_pay);

        btn_payment = holder.getView(R.id.btn_payment);

        // The fields are copied into the views only here, so calling setCityCard or setMoney after
        // this point does not change the shown text.
        tv_city.setText(cityCard);
        // Builds the amount text with the color and a 1.5 size proportion set right after the
        // number, then adds a space and the currency unit string. For money 50 the text reads 50,
        // a space, then the unit.
        tv_money.setText(SpannableStringUtils.getBuilder(String.valueOf(money))
                .setForegroundColor(HyApplication.getInstance().getResources().getColor(R.color.color_FF885E))
                .setProportion(1.5f)
                .append(" ")
                .append(HyApplication.mApp.getString(R.string.money_unit))
                .create());

        iv_wx_pay.setOnClickListener(this);
        iv_ali_pay.setOnClickListener(this);
        btn_payment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_wx_pay) {
            choosePayType(WECHAT_PAY);
        } else if (v.getId() == R.id.iv_ali_pay) {
            choosePayType(ALI_PAY);
        } else if (v.getId() == R.id.btn_payment) {
            // With no listener the pay button does nothing. Any payType other than the two
            // constants falls through the switch.
            if (onPayListener != null) {
                switch (payType) {
                    case WECHAT_PAY:
                        onPayListener.onWeChatPay(v);
                        break;
                    case ALI_PAY:
                        onPayListener.onAliPay(v);
                        break;
                }
            }
        }
    }

    private void choosePayType(int payType) {
        // The field is set before the images are swapped, so the stored choice always matches the
        // last icon tapped.
        this.payType = payType;
        switch (payType) {
            case WECHAT_PAY:
                iv_ali_pay.setImageResource(R.mipmap.icon_unselected_slice);
                iv_wx_pay.setImageResource(R.mipmap.icon_selected_slice);
                break;
            case ALI_PAY:
                iv_ali_pay.setImageResource(R.mipmap.icon_selected_slice);
                iv_wx_pay.setImageResource(R.mipmap.icon_unselected_slice);
                break;
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay_type;
    }

    public PayDialog setCityCard(String cityCard) {
        this.cityCard = cityCard;
        return this;
    }

    public PayDialog setMoney(int money) {
        this.money = money;
        return this;
    }

    public interface OnClickPayListener {

        void onWeChatPay(View v);

        void onAliPay(View v);
    }
}
