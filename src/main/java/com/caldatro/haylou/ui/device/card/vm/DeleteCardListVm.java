/*
 * Fills the deleted-card list screen. loadData sets up a RecyclerView with a linear layout, 6dp
 * gaps in the f6f6f6 colour and an adapter over an empty list, then fetches deleted cards from
 * CardRepository and adds them to that same list.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityOrderListBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.DeleteCardListActivity;
import com.caldatro.haylou.ui.device.card.adapter.CustomOrderDiverDecoration;
import com.caldatro.haylou.ui.device.card.adapter.DeleteCardListAdapter;
import com.caldatro.haylou.ui.device.card.bean.DeleteCardItem;
import com.caldatro.haylou.ui.device.card.bean.DeleteCardItemJson;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteCardListVm extends BaseVm<DeleteCardListActivity> {

    private ActivityOrderListBinding binding;
    private Context mContext;
    private CardRepository mCardRepository;
    private DeleteCardListAdapter mAdapter;
    private List<DeleteCardItem> deleteCardItems;
    private LinearLayoutManager mLayoutManager;

    public DeleteCardListVm(DeleteCardListActivity mContext) {
        super(mContext);
        this.binding = mContext.mBinding;
        this.mContext = mContext;
        mCardRepository = new CardRepository();
    }

    public void loadData() {
        // The adapter holds this list object, so the callback below updates the screen by adding
        // to it and notifying, not by handing over a new list.
        deleteCardItems = new ArrayList<>();

        mAdapter = new DeleteCardListAdapter(LayoutInflater.from(mActivity), deleteCardItems);
        binding.recyclerview.setLayoutManager(mLayoutManager = new LinearLayoutManager(mActivity));
        // dip2px turns the 6dp gap into pixels for the current screen.
        int spaceHeight = DeviceUtil.dip2px(6);
        int spaceColor = ContextCompat.getColor(mActivity, R.color.color_f6f6f6);
        CustomOrderDiverDecoration itemDecoration = new CustomOrderDiverDecoration(mActivity,
                0, spaceHeight, spaceColor);
        binding.recyclerview.addItemDecoration(itemDecoration);
        binding.recyclerview.setAdapter(mAdapter);

        // The request runs after the adapter is attached, so the empty list shows until the
        // response arrives.
        mCardRepository.getDeleteCardList(mActivity, new HttpCallback<DeleteCardItemJson>() {
            @Override
            public void onNext(DeleteCardItemJson data) {
                // A null response or null data leaves the list empty; otherwise all returned items
                // are appended and the whole list is redrawn.
                if (data != null && data.getData() != null) {
                    deleteCardItems.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
