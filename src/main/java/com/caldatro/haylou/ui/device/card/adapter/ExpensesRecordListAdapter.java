/*
 * Lists a traffic card's expenses, one row each with its name, negative amount and time. The
 * adapter reads the caller's list directly, so later changes show after the caller notifies it.
 * There is one holder type, which makes the cast in onBindViewHolder hold for every row.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.card.bean.ExpensesRecord;
import com.caldatro.haylou.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 交通卡消费记录adapter
 */
public class ExpensesRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference, not copied; the caller owns and updates it.
     */
    private List<ExpensesRecord> mList;

    public ExpensesRecordListAdapter(LayoutInflater layoutInflater, List<ExpensesRecord> datas) {
        this.mList = datas;
        this.mLayoutInflater = layoutInflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout and one holder type for every row.
        return new ExpensesRecordViewHolder(mLayoutInflater.inflate(R.layout.item_expenses_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ExpensesRecordViewHolder) holder).bindBean(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private static class ExpensesRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_money;
        private TextView tv_date;

        ExpensesRecordViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_title);
            tv_money = v.findViewById(R.id.tv_money);
            tv_date = v.findViewById(R.id.tv_date);
        }

        /**
         * The amount is divided as a float, so whole sums keep one decimal: 200 fen shows as
         * "-2.0", and a zero amount shows as "-0.0".
         */
        void bindBean(ExpensesRecord bean) {
            tv_title.setText(bean.getName());
            // The amount is in fen: 150 shows as "-1.5" followed by the unit string.
            tv_money.setText("-" + bean.getAmount() / Float.parseFloat("100") + HyApplication.mApp.getString(R.string.money_unit));
            // Times are milliseconds and show to the minute, so seconds are dropped.
            tv_date.setText(DateUtils.formatDate(new Date(bean.getTime()), "yyyy-MM-dd HH:mm"));
        }
    }
}
