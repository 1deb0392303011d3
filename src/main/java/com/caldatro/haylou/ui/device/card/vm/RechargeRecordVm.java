/*
 * Shows a card's recharge history in a RecyclerView. Records passed in the intent are shown as
 * they are. Without them, up to 100 recharge transactions for the card number are fetched, and
 * only entries of transaction type "02" become rows.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityRechargeRecordBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.RechargeRecordActivity;
import com.caldatro.haylou.ui.device.card.adapter.CustomDiverDecoration;
import com.caldatro.haylou.ui.device.card.adapter.RechargeRecordListAdapter;
import com.caldatro.haylou.ui.device.card.bean.RechargeRecord;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetails;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetailsListJson;
import com.caldatro.haylou.ui.device.card.data.CardApi;
import com.caldatro.haylou.ui.device.card.data.CardRepository;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordVm extends BaseVm<RechargeRecordActivity> {
    private ActivityRechargeRecordBinding binding;
    private LinearLayoutManager mLayoutManager;
    private RechargeRecordListAdapter mAdapter;

    private String cardNo;
    private List<RechargeRecord> rechargeRecords;
    private CardRepository mCardRepository;

    public RechargeRecordVm(RechargeRecordActivity context) {
        super(context);
        this.binding = context.mBinding;
        this.cardNo = context.getIntent().getStringExtra("cardNo");
        // Null when the caller passes no list; loadData then fetches from the server instead.
        this.rechargeRecords = (List<RechargeRecord>)context.getIntent().getSerializableExtra("rechargeRecords");
        this.mCardRepository = new CardRepository();
    }

    public void loadData(){
        // The list created here is the same one later given to the adapter, so rows added when the
        // response arrives appear after notifyDataSetChanged.
        if (rechargeRecords == null) {
            rechargeRecords = new ArrayList<>();
            // Requests page 1 with a page size of 100, so entries beyond the first 100 are not
            // fetched.
            mCardRepository.getRechargeList(mActivity, cardNo, CardApi.TYPE_RECHARGE, 1, 100, new HttpCallback<TransactionDetailsListJson>() {
                @Override
                public void onNext(TransactionDetailsListJson json) {
                    if (json != null && json.getData() != null) {
                        if (json.getData().list != null && json.getData().list.size() > 0) {
                            for (TransactionDetails details : json.getData().list){
                                // Other transaction types are skipped. Example: types "02", "01"
                                // and "02" give two rows, each holding the card number, amount,
                                // time and the value 1.
                                if (details.getTransasType().equals("02")) {//日志充值:02
                                    RechargeRecord rechargeRecord = new RechargeRecord(cardNo, details.getTransasAmount(), details.getTransasTime(), 1);
                                    rechargeRecords.add(rechargeRecord);
                                }
                            }
                            // The adapter is only redrawn when the response held at least one
                            // entry.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        mAdapter = new RechargeRecordListAdapter(LayoutInflater.from(mActivity), rechargeRecords);
        mLayoutManager = new LinearLayoutManager(mActivity);
        binding.recyclerview.setLayoutManager(mLayoutManager);
        CustomDiverDecoration mDiverDecoration = new CustomDiverDecoration(mActivity,
                0, 2, ContextCompat.getColor(mActivity,R.color.color_ccc));
        binding.recyclerview.addItemDecoration(mDiverDecoration);
        binding.recyclerview.setAdapter(mAdapter);

    }

}
