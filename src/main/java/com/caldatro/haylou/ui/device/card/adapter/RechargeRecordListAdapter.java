/*
 * Binds recharge records to plain rows: the title and the status text both follow the recharge
 * type, the amount is shown in currency units, and the creation time is formatted as a date. Rows
 * have no click handling.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.card.bean.RechargeRecord;
import com.caldatro.haylou.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 交通卡充值记录adapter
 */
public class RechargeRecordListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; the adapter reads it directly for item count and binding.
     */
    private List<RechargeRecord> mList;

    public RechargeRecordListAdapter(LayoutInflater layoutInflater, List<RechargeRecord> datas) {
        this.mList = datas;
        this.mLayoutInflater = layoutInflater;
    }

    private RechargeRecord getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeRecordViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeRecord bean = getItem(position);
        if (holder instanceof RechargeRecordViewHolder) {
            RechargeRecordViewHolder rechargeRecordViewHolder = (RechargeRecordViewHolder) holder;
            rechargeRecordViewHolder.bindBean(bean);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class RechargeRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_money;
        private TextView tv_date;
        private TextView tv_status;

        RechargeRecordViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_title);
            tv_money = v.findViewById(R.id.tv_money);
            tv_date = v.findViewById(R.id.tv_date);
            tv_status = v.findViewById(R.id.tv_status);
        }

        void bindBean(RechargeRecord bean) {
            // Types other than 1 and 2 get an empty title.
            String title = "";
            if (bean.getRechargeType() == 1) {
                title = HyApplication.mApp.getString(R.string.recharge_type1);
            } else if (bean.getRechargeType() == 2) {
                title = HyApplication.mApp.getString(R.string.recharge_type2);
            }
            tv_title.setText(title);
            // The amount is divided by 100 as a float, so 500 shows as "+5.0" followed by the unit
            // string.
            tv_money.setText("+" + bean.getPayAmount() / Float.parseFloat("100") + HyApplication.mApp.getString(R.string.money_unit));
            // createAt is read as epoch milliseconds and formatted as year-month-day hour:minute.
            tv_date.setText(DateUtils.formatDate(new Date(bean.getCreateAt()), "yyyy-MM-dd HH:mm"));
            // Only types 1 and 2 set a status; any other value leaves tv_status unchanged.
            switch (bean.getRechargeType()) {
                case 1:
                    tv_status.setText(HyApplication.mApp.getString(R.string.recharge_success));
                    break;
                case 2:
                    tv_status.setText(HyApplication.mApp.getString(R.string.recharge_fail));
                    break;
            }
        }
    }

}
