/*
 * Binds card orders to rows that show a name, an image, the amount and a status line, plus a
 * button whose label, background and visibility follow the order status and pay status codes. An
 * unpaid order whose expiry is still ahead gets a per-second countdown on the button. That
 * subscription is kept on the view holder and ended when the holder is rebound. Row taps report
 * the item at the bound position to the item listener, and button taps report the order stored in
 * the button's tag to the click listener.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.ui.device.card.bean.CardOrderItem;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 公交卡订单列表adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, so changes to the caller's list reach the adapter only after the usual
     * notify calls.
     */
    private List<CardOrderItem> mList;
    /**
     * Notified when a row is tapped; may be null, in which case taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Notified when a row's action button is tapped; may be null.
     */
    private OnClickListener onClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OrderListAdapter(LayoutInflater layoutInflater, List<CardOrderItem> datas) {
        this.mList = datas;
        this.mLayoutInflater = layoutInflater;
    }

    private CardOrderItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, which onBindViewHolder relies on.
        return new RechargeRecordViewHolder(mLayoutInflater.inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CardOrderItem bean = getItem(position);
        if (holder instanceof RechargeRecordViewHolder) {
            RechargeRecordViewHolder rechargeRecordViewHolder = (RechargeRecordViewHolder) holder;
            rechargeRecordViewHolder.bindBean(bean);

            // The row listener is replaced on each bind and, when tapped, looks up the item at the
            // position passed to this bind.
            rechargeRecordViewHolder.llyt_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getItem(position));
                    }
                }
            });

        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches a row's views and the countdown subscription of the order currently bound to it.
     */
    private class RechargeRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_content, tv_order_status;
        private ImageView iv_card;
        private Button btn_next;

        private LinearLayout llyt_order;
        /**
         * Stays null until an unpaid, unexpired order is bound; it is replaced on later binds of
         * that kind.
         */
        private Subscription countdown;

        RechargeRecordViewHolder(View v) {
            super(v);
            llyt_order = v.findViewById(R.id.llyt_order);
            tv_order_status = v.findViewById(R.id.tv_order_status);
            tv_name = v.findViewById(R.id.tv_name);
            tv_content = v.findViewById(R.id.tv_content);
            btn_next = v.findViewById(R.id.btn_next);
            iv_card = v.findViewById(R.id.iv_card);
            // Set once per holder; the order is read from the button's tag at click time, so one
            // listener serves every rebind.
            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set in bindBean before the button can be shown.
                    CardOrderItem bean = (CardOrderItem) v.getTag();
                    LogUtil.d("wl", "点击下一步按钮:" + bean.toString());
                    if (onClickListener != null) {
                        onClickListener.onClick(bean);
                    }
                }
            });
        }

        void bindBean(CardOrderItem bean) {
            final String orderStatus = bean.getOrderStatus();
            final String payStatus = bean.getPayStatus();
            String orderExpire = bean.getOrderExpire();

            GlideHelper.loadRoundImage(iv_card, bean.getImgUrl(), 3);
            // The row's countdown for the order bound before ends here.
            if (countdown != null) {
                // Without this, the old timer would keep writing the previous order's time into
                // this reused button.
                countdown.unsubscribe();
            }

            //订单是否支付超时1未超时0超时
            boolean payTimeOut;
            if (TextUtils.isEmpty(orderExpire)) {
                payTimeOut = false;
            } else {
                // orderExpire is read as epoch milliseconds; the result is true while the current
                // time is still before it, and an empty value gives false.
                payTimeOut = System.currentTimeMillis() < Long.parseLong(orderExpire);
            }

            tv_name.setText(bean.getRemark());
            // The amount is divided by 100 as a float, so 1250 shows as "¥ 12.5" and 1200 as "¥
            // 12.0".
            tv_content.setText("¥ " + bean.getPayAmount() / Float.parseFloat("100"));

            btn_next.setTag(bean);
            // Order types outside 1 to 5 keep this default label; types 1 and 3 both map to
            // order_type0.
            String type = HyApplication.mApp.getString(R.string.order_type0);
            switch (bean.getOrderType()) {
                case 1:
                    type = HyApplication.mApp.getString(R.string.order_type0);
                    break;
                case 2:
                    type = HyApplication.mApp.getString(R.string.order_type1);
                    break;
                case 3:
                    type = HyApplication.mApp.getString(R.string.order_type0);
                    break;
                case 4:
                    type = HyApplication.mApp.getString(R.string.order_type3);
                    break;
                case 5:
                    type = HyApplication.mApp.getString(R.string.order_type2);
                    break;
            }
            // Countdown case: pay status "0" or "-1", expiry still ahead and order status not "6".
            if ((payStatus.equals("0") || payStatus.equals("-1")) && payTimeOut && !orderStatus.equals("6")) {
                // The millisecond difference is cast to int before the division, so 90 500 ms left
                // gives 90 seconds.
                int seconds = (int) (Long.parseLong(bean.getOrderExpire()) - System.currentTimeMillis()) / 1000;
                tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status0));
                btn_next.setBackgroundResource(R.drawable.item_order_pay_btn_bg);
                btn_next.setVisibility(View.VISIBLE);
                // The callback recomputes the remaining time from the clock on every call instead
                // of counting ticks, so the label follows real time.
                countdown = RxHelper.interval(0, 1000L, seconds + 1, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int seconds = (int) (Long.parseLong(bean.getOrderExpire()) - System.currentTimeMillis()) / 1000;
                        // Once no whole second remains, the button is hidden and its label reset.
                        if (seconds > 0) {
                            btn_next.setText(DateUtils.formatTimes(seconds) + HyApplication.mApp.getString(R.string.to_pay));
                            btn_next.setVisibility(View.VISIBLE);
                        } else {
                            btn_next.setText(HyApplication.mApp.getString(R.string.to_pay));
                            btn_next.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Paid orders that are not expired and whose order status is neither "1" nor "6"
                // show the open button; this check runs before the status "1" and "6" branches.
                if (!orderStatus.equals("1") && !orderStatus.equals("6") && payStatus.equals("1") && payTimeOut) {
                    //已支付待开通
                    tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status1));
                    btn_next.setText(HyApplication.mApp.getString(R.string.to_open));
                    btn_next.setBackgroundResource(R.drawable.item_order_open_btn_bg);
                    btn_next.setVisibility(View.VISIBLE);
                } else if (orderStatus.equals("1")) {
                    //首次领取
                    tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status7));
                    btn_next.setVisibility(View.GONE);
                } else if (orderStatus.equals("6")) {
                    //审核不通过
                    tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status8));
                    btn_next.setVisibility(View.GONE);
                } else {
                    // In this branch the button stays hidden unless order status "2" shows it
                    // below; pay status values not listed here leave the status text unchanged.
                    btn_next.setVisibility(View.GONE);
                    switch (payStatus) {
                        case "0":
                            tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status0));
                            break;
                        case "1":
                            tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status1));
                            break;
                        case "2":
                            tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status2));
                            break;
                        case "3":
                            tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status3));
                            break;
                        case "-1":
                            tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status6));
                            break;
                        case "4":
                            tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status8));
                            break;
                        case "5":
                            tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status5));
                            break;
                    }

                    // Order status "2" overrides the pay-status text chosen above and shows the
                    // open button.
                    if (orderStatus.equals("2")) {
                        //支付成功待开卡
                        tv_order_status.setText(type + ": " + HyApplication.mApp.getString(R.string.order_status9));
                        btn_next.setText(HyApplication.mApp.getString(R.string.to_open));
                        btn_next.setBackgroundResource(R.drawable.item_order_open_btn_bg);
                        btn_next.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Receives the order of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(CardOrderItem bean);
    }

    /**
     * Receives the order of a tapped action button.
     */
    public interface OnClickListener {
        void onClick(CardOrderItem bean);
    }

}
