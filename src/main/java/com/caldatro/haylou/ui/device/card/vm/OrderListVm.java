/*
 * Backs the order list screen. loadData wires a RecyclerView to a shared list, registers two click
 * handlers and fills the list from getOrderList. Tapping an item's action either reopens payment
 * through toPayOrder or asks the server for an operation command and routes by order type.
 * toPayOrder shows an AliPayDialog and requests payment data for the order. When signed data comes
 * back it pays through Alipay first; in both cases it then fetches the command and starts the card
 * opening banner with NFC commands. The server order number from payment is kept in the static
 * CardRepository.orderNo, which the recharge success screen later displays.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityOrderListBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OrderDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.OrderListActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.adapter.CustomOrderDiverDecoration;
import com.caldatro.haylou.ui.device.card.adapter.OrderListAdapter;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfoJson;
import com.caldatro.haylou.ui.device.card.bean.CardOrderItem;
import com.caldatro.haylou.ui.device.card.bean.CardOrderListJson;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.dialog.AliPayDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderListVm extends BaseVm<OrderListActivity> {
    private ActivityOrderListBinding binding;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private OrderListAdapter mAdapter;
    private CardRepository mCardRepository;

    /**
     * This list instance is handed to the adapter in loadData and filled in place later, so it
     * must not be replaced after the adapter is built, or the adapter would keep showing the old
     * list.
     */
    private List<CardOrderItem> cardOrderItems;

    /**
     * Takes the binding from the activity, so the activity's mBinding must already be set when
     * this view model is created.
     */
    public OrderListVm(OrderListActivity context) {
        super(context);
        this.binding = context.mBinding;
        this.mContext = context;
        mCardRepository = new CardRepository();
    }

    /**
     * Meant to run once per screen: each call builds a new list and adapter and adds one more
     * divider decoration to the same RecyclerView.
     */
    public void loadData(){
        cardOrderItems = new ArrayList<>();
        mAdapter = new OrderListAdapter(LayoutInflater.from(mActivity), cardOrderItems);
        mLayoutManager = new LinearLayoutManager(mActivity);
        binding.recyclerview.setLayoutManager(mLayoutManager);
        // The 6 dp divider size is converted to pixels before it is passed to the decoration
        // together with the color resource.
        CustomOrderDiverDecoration mDiverDecoration = new CustomOrderDiverDecoration(mActivity,
                0, DeviceUtil.dip2px(6f),ContextCompat.getColor(mActivity,R.color.color_f6f6f6));
        binding.recyclerview.addItemDecoration(mDiverDecoration);
        binding.recyclerview.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new OrderListAdapter.OnClickListener() {
            @Override
            public void onClick(final CardOrderItem bean) {
                // Every action needs a connected device; when showNotConnectDevice returns true
                // the tap is dropped.
                if (mActivity.showNotConnectDevice()) {
                    return;
                }
                String payStatus = bean.getPayStatus();
                String orderExpire = bean.getOrderExpire();//订单过期时间
                boolean notExpired = false;
                //判断订单是否过期
                if (!TextUtils.isEmpty(orderExpire)&&System.currentTimeMillis()<Long.parseLong(orderExpire)) {
                    notExpired = true;
                }
                // Maps the numeric order type to the operation name sent to the server: 5 is
                // shiftin, 4 is shiftout, 2 is topup, and any other value, such as 3, is
                // issueTopup.
                final String type = bean.getOrderType() == 5 ? "shiftin"  :bean.getOrderType() == 4 ? "shiftout" :
                        bean.getOrderType() == 2 ? "topup" : "issueTopup";

                // Payment is offered again only when the pay status is "0" or "-1", the order has
                // not expired and its order status is not "6"; every other case takes the command
                // path below. Example: pay status "0", expiry an hour away and order status "1"
                // open the pay dialog.
                if ((payStatus.equals("0")||payStatus.equals("-1"))&&notExpired&&!bean.getOrderStatus().equals("6")) {
                    //未支付，订单未过期
                    toPayOrder(bean, type);
                } else {
                    // Sends the item's phone, city code, order number and the operation name
                    // chosen above; the response only acts when it and its data are non-null.
                    mCardRepository.getOperationCommandStart(mActivity, bean.getPhone(), bean.getCityCode(),
                            type, bean.getOrderNo(), null, new HttpCallback<OperationCommandJson>(){
                                @Override
                                public void onNext(OperationCommandJson operationCommandJson) {
                                    if (operationCommandJson != null && operationCommandJson.getData() != null){
                                        // Type 5 opens the move-in loading screen and type 4 the
                                        // removal loading screen. Type 3 opens the card opening
                                        // banner and then hands the returned data to the control
                                        // helper as NFC commands with
                                        // CardRepository.nfcOperationCode.
                                        if (bean.getOrderType() == 5) {
                                            MoveInCardLoadingActivity.startBy(mActivity, bean.getCard());
                                        }else if (bean.getOrderType() == 4) {
                                            RemoveCardLoadingActivity.startBy(mActivity, bean.getCard());
                                        }else if (bean.getOrderType() == 2) {

                                        }else if (bean.getOrderType() == 3) {
                                            OpenCardBannerActivity.startBy(mActivity, bean.getCard(),bean.getPayAmount());
                                            mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(),
                                                    CardRepository.nfcOperationCode, 1);
                                        }
                                    }
                                }
                            });
                }
            }
        });
        // Tapping the row body, rather than its action, opens the details screen for that order.
        mAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CardOrderItem bean) {
                LogUtil.d("wl","---onItemClick----"+bean.toString());
                OrderDetailsActivity.startBy(mActivity,bean);
            }
        });
        // The list starts empty and is filled when the response arrives; rows are appended to the
        // same list the adapter holds, then the whole adapter is redrawn.
        mCardRepository.getOrderList(mActivity, new HttpCallback<CardOrderListJson>() {
            @Override
            public void onNext(CardOrderListJson json) {
                if (json!=null && json.getData()!=null) {
                    cardOrderItems.addAll(json.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds and shows the pay dialog from the order's remark and pay amount. type is the
     * operation name chosen by the caller and is reused for the command request after payment.
     */
    public void toPayOrder(final CardOrderItem cardOrderItem, final String type){
        mPayDialog = AliPayDialog.newInstance().setCityCard(cardOrderItem.getRemark()).setMoney(cardOrderItem.getPayAmount()).setOnClickPayListener(new AliPayDialog.OnClickPayListener() {
            @Override
            public void onAliPay(View view) {
                ToastUtil.showToast("支付宝支付");
                mCardRepository.toPayOrder(mActivity, cardOrderItem.getOrderNo(), new HttpCallback<CardOrderInfoJson>() {
                    @Override
                    public void onNext(final CardOrderInfoJson cardOrderInfoJson) {
                        // Stored in a static so the recharge success screen can still show the
                        // server order number after this view model is gone.
                        CardRepository.orderNo = cardOrderInfoJson.getData().getSnb_order_no();

                        // With no signed data the Alipay step is skipped: the dialog closes and
                        // the operation command is requested right away, with an empty phone and
                        // the server order number.
                        if (TextUtils.isEmpty(cardOrderInfoJson.getData().getSigned_data())) {
                            mPayDialog.dismiss();
                            mCardRepository.getOperationCommandStart(mActivity, "", cardOrderItem.getCityCode(), type,
                                    cardOrderInfoJson.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                                @Override
                                public void onNext(OperationCommandJson operationCommandJson) {
                                    if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                        // A fresh card object carrying only the order's remark is
                                        // passed to the banner screen along with the pay amount.
                                        TrafficCard trafficCard = new TrafficCard();
                                        TrafficCard.Card card = trafficCard.new Card();
                                        card.remark = cardOrderItem.getRemark();
                                        OpenCardBannerActivity.startBy(mActivity, card, cardOrderItem.getPayAmount());
                                        mActivity.getControlHelper().setNfcCmds(mActivity,
                                                operationCommandJson.getData(),
                                                CardRepository.nfcOperationCode, 1);
                                    }
                                }
                            });
                        } else {
                            // Signed data goes to Alipay through CardRepository.onAliPay. The
                            // dialog stays open until onCompleted, and a failure only shows a
                            // toast, leaving the dialog up for another try.
                            mCardRepository.onAliPay(mActivity, cardOrderInfoJson.getData().getSigned_data(), new CardRepository.PayResultListener() {
                                @Override
                                public void onCompleted() {
                                    Toast.makeText(mActivity, mActivity.getStr(R.string.success_pay), Toast.LENGTH_SHORT).show();
                                    mPayDialog.dismiss();
                                    // After a successful payment the same command request and
                                    // banner flow as the no-signature branch runs, keyed by the
                                    // server order number rather than the list item's number.
                                    mCardRepository.getOperationCommandStart(mActivity, "", cardOrderItem.getCityCode(), type,
                                            cardOrderInfoJson.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                                                @Override
                                                public void onNext(OperationCommandJson operationCommandJson) {
                                                    if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                                        TrafficCard trafficCard = new TrafficCard();
                                                        TrafficCard.Card card = trafficCard.new Card();
                                                        card.remark = cardOrderItem.getRemark();
                                                        OpenCardBannerActivity.startBy(mActivity, card, cardOrderItem.getPayAmount());
                                                        mActivity.getControlHelper().setNfcCmds(mActivity,
                                                                operationCommandJson.getData(),
                                                                CardRepository.nfcOperationCode, 1);
                                                    }
                                                }
                                            });
                                }
                                @Override
                                public void onError(String errorMsg) {
                                    Toast.makeText(mActivity, mActivity.getStr(R.string.fail_pay), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        });
        mPayDialog.show(mActivity.getSupportFragmentManager());
    }
    /**
     * Kept as a field so the nested payment callbacks can dismiss the dialog built in toPayOrder;
     * each call to toPayOrder replaces it.
     */
    private AliPayDialog mPayDialog;
}
