/*
 * Bottom sheet that shows a city name and an amount, and hands a tap on its pay button to a
 * listener set by the caller. Callers chain newInstance with setCityCard, setMoney and
 * setOnClickPayListener, then show it. The fields are read only when convertView builds the views,
 * so values set after that are not displayed.
 */
package com.caldatro.haylou.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.utils.SpannableStringUtils;

public class AliPayDialog extends BaseDialog implements View.OnClickListener {
    private String cityCard;
    private int money;
    private TextView tv_money;
    private TextView tv_city;
    private Button btn_payment;
    private OnClickPayListener onPayListener;

    public AliPayDialog() {
        // The framework's WRAP_CONTENT is -2 and MATCH_PARENT is -1, which initParams reads as
        // this class's MATCH_CONTENT and WRAP_CONTENT codes. The sheet therefore ends up full
        // width with a wrapped height.
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutCancel(true).setCancelable(true);
        setShowBottom(true);
        setAnimStyle(R.style.animate_dialog_bottom_in);
    }

    public static AliPayDialog newInstance() {
        return new AliPayDialog();
    }

    public AliPayDialog setOnClickPayListener(OnClickPayListener onPayListener) {
        this.onPayListener = onPayListener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        tv_money = holder.getView(R.id.tv_money);
        tv_city = holder.getView(R.id.tv_city);
        btn_payment = holder.getView(R.id.btn_payment);
        tv_city.setText(cityCard);
        // The amount is divided by 100 before display, so 1250 shows as 12.5 and 100 as 1.0. It is
        // drawn in the accent color at 1.5 times the size, then followed by a space and the unit
        // string.
        tv_money.setText(SpannableStringUtils.getBuilder(String.valueOf((money / 100f)))
                .setForegroundColor(HyApplication.getInstance().getResources().getColor(R.color.color_FF885E))
                .setProportion(1.5f)
                .append(" ")
                .append(HyApplication.mApp.getString(R.string.money_unit))
                .create());
        btn_payment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_payment:
                if (onPayListener != null) {
                    // The dialog stays open here; closing it is left to the listener.
                    onPayListener.onAliPay(v);
                }
                break;
        }
    }

    public AliPayDialog setCityCard(String cityCard) {
        this.cityCard = cityCard;
        return this;
    }

    public AliPayDialog setMoney(int money) {
        this.money = money;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_ali_pay;
    }

    public interface OnClickPayListener {
        void onAliPay(View v);
    }
}
