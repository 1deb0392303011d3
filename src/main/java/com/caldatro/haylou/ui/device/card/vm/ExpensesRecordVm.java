/*
 * Shows a card's spending records in a RecyclerView. Records passed in the "expensesRecords" extra
 * are displayed as given. Without them, loadData starts an empty list and requests consume-type
 * transactions for the "cardNo" extra. It converts the matching transactions into records and
 * notifies the adapter, which holds that same list.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityExpensesRecordBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.ExpensesRecordActivity;
import com.caldatro.haylou.ui.device.card.adapter.CustomDiverDecoration;
import com.caldatro.haylou.ui.device.card.adapter.ExpensesRecordListAdapter;
import com.caldatro.haylou.ui.device.card.bean.ExpensesRecord;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetails;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetailsListJson;
import com.caldatro.haylou.ui.device.card.data.CardApi;
import com.caldatro.haylou.ui.device.card.data.CardRepository;

import java.util.ArrayList;
import java.util.List;

public class ExpensesRecordVm extends BaseVm<ExpensesRecordActivity> {

    private ActivityExpensesRecordBinding binding;
    private ExpensesRecordListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<ExpensesRecord> expensesRecords;
    private String cardNo;
    private CardRepository mCardRepository;

    public ExpensesRecordVm(ExpensesRecordActivity activity) {
        super(activity);
        binding = activity.mBinding;
        cardNo = activity.getIntent().getStringExtra("cardNo");
        // An unchecked cast of the serialized extra. It is null when the caller sent no list, and
        // loadData then loads records from the network.
        expensesRecords = (List<ExpensesRecord>) activity.getIntent().getSerializableExtra("expensesRecords");
        mCardRepository = new CardRepository();
    }

    public void loadData() {
        if (expensesRecords == null) {
            expensesRecords = new ArrayList<>();
            // A single request with the fixed arguments 1 and 100 for the consume type. No further
            // requests are made here.
            mCardRepository.getRechargeList(mActivity, cardNo, CardApi.TYPE_CONSUME, 1, 100, new HttpCallback<TransactionDetailsListJson>() {
                @Override
                public void onNext(TransactionDetailsListJson json) {
                    if (json != null && json.getData() != null && json.getData().list != null
                            && json.getData().list.size() > 0) {
                        for (TransactionDetails details : json.getData().list) {
                            // Only transaction types "06" and "09" become records, both built the
                            // same way with the same label and a trailing 1. Every other type is
                            // dropped.
                            if (details.getTransasType().equals("06")) {
                                ExpensesRecord record = new ExpensesRecord("消费", details.getTransasAmount(), details.getTransasTime(), 1);
                                expensesRecords.add(record);
                            } else if (details.getTransasType().equals("09")) {
                                ExpensesRecord record = new ExpensesRecord("消费", details.getTransasAmount(), details.getTransasTime(), 1);
                                expensesRecords.add(record);
                            }
                        }
                        // The adapter wraps this same list, so notifying it shows the appended
                        // records. An empty or missing reply leaves the list empty and skips the
                        // refresh.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // The adapter is built around expensesRecords whichever way the list was obtained, so
        // network results added later appear in it.
        mAdapter = new ExpensesRecordListAdapter(LayoutInflater.from(mActivity), expensesRecords);
        mLayoutManager = new LinearLayoutManager(mActivity);
        binding.recyclerview.setLayoutManager(mLayoutManager);
        // Divider decoration built with the arguments 0 and 2, in the color_ccc color.
        CustomDiverDecoration diverDecoration = new CustomDiverDecoration(mActivity, 0, 2, ContextCompat.getColor(mActivity, R.color.color_ccc));
        binding.recyclerview.addItemDecoration(diverDecoration);
        binding.recyclerview.setAdapter(mAdapter);
    }
}
