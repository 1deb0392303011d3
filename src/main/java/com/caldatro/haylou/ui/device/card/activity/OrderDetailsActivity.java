/*
 * Shows one card order passed in under the "cardOrderItem" extra and sends its two buttons to the
 * view model, which loads the order in initData. Each click picks its action from the button's
 * current label, not from a separate state field. Whatever text the buttons show therefore decides
 * which view model call runs.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityOrderDetailsBinding;
import com.caldatro.haylou.ui.device.card.bean.CardOrderItem;
import com.caldatro.haylou.ui.device.card.vm.OrderDetailsVm;

public class OrderDetailsActivity extends BaseActivity<ActivityOrderDetailsBinding, OrderDetailsVm> {

    public static void startBy(BaseFunActivity activity, CardOrderItem cardOrderItem) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        // Readers of this screen's extras must use the same "cardOrderItem" key.
        intent.putExtra("cardOrderItem", cardOrderItem);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityOrderDetailsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_order_details,
                null, false);
        return mBinding;
    }

    @Override
    protected OrderDetailsVm getViewModel() {
        return new OrderDetailsVm(this);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.order_details));
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        // Both handled ids are cast to Button so their label can pick the branch below.
        String btnText=((Button) v).getText().toString();
        switch (v.getId()) {
            case R.id.btn_submit:
                // The submit button pays when its label contains the to-pay text, for example a
                // label that includes it with extra words, and retries for any other label.
                if (btnText.contains(getStr(R.string.to_pay))) {  //去支付
                    mVm.toPayOrder();
                } else {  //重试
                    mVm.retry();
                }
                break;
            case R.id.btn_cancel:
                // Refund needs the label to equal the refund text exactly; any other label cancels
                // the order.
                if (getStr(R.string.refund).equals(btnText)) {  //申请退款
                    mVm.applyRefund();
                } else {  //取消订单
                    mVm.cancelOrder();
                }
                break;
        }
    }
}
