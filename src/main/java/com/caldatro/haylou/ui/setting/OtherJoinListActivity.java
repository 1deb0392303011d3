/*
 * Lists third-party services the app can link to and routes a tap on each to its own flow. The
 * Google Fit entry is always added in initData, while the WeChat entry is added only when the view
 * model's showWeChatItemLive reports true after requestWeChatAvailable. Each item carries an index
 * that onItemClick switches on: 0 opens the WeChat sync screen, 1 swaps a GoogleFitFragment into
 * fragment_content. The observer also calls showView, which shows either the list or an
 * empty-state view depending on whether datas has entries.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityOtherJoinListBinding;
import com.caldatro.haylou.databinding.ItemOtherJoinBinding;
import com.caldatro.haylou.ui.googlefit.GoogleFitFragment;
import com.caldatro.haylou.ui.setting.vm.OtherJoinVm;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

public class OtherJoinListActivity extends BaseActivity<ActivityOtherJoinListBinding, OtherJoinVm> {

    private List<OtherJoinInfo> datas = new ArrayList<>();

    /**
     * The adapter is built over the same datas list, so later adds only need notifyDataSetChanged
     * to appear.
     */
    CommonAdapter adapter = new CommonAdapter<OtherJoinInfo, ItemOtherJoinBinding>(this, datas, R.layout.item_other_join) {
        @Override
        public void contentConvert(ItemOtherJoinBinding binding, OtherJoinInfo data, int pos) {
            binding.tvName.setText(data.name);
            binding.ivIcon.setImageResource(data.icon);
        }

        @Override
        protected void onItemClick(ItemOtherJoinBinding binding, final OtherJoinInfo data, int pos) {
            super.onItemClick(binding, data, pos);
            switch (data.index){
                case 0:
                    OtherJoinSyncActivity.startBy(OtherJoinListActivity.this);
                    break;
                case 1:
                    Fragment oldFm = getSupportFragmentManager().findFragmentByTag("googleFit");
                    // The old fragment is removed synchronously with commitNow so the replace
                    // below starts from a free tag and only one "googleFit" fragment is attached.
                    if (oldFm != null)
                        getSupportFragmentManager().beginTransaction().remove(oldFm).commitNowAllowingStateLoss();
                    GoogleFitFragment fitFragment = new GoogleFitFragment(R.id.fragment_content);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fitFragment, "googleFit").commitAllowingStateLoss();
                    break;

            }
        }
    };

    @Override
    protected ActivityOtherJoinListBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_other_join_list, null, false);
        return mBinding;
    }

    @Override
    protected OtherJoinVm getViewModel() {
        return new OtherJoinVm(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.other_join);
        initObserver();
        mVm.requestWeChatAvailable();
        datas.add(new OtherJoinInfo(1, R.mipmap.icon_googlefit_slice, getString(R.string.connect_to_googleFit)));
        mBinding.list.addItemDecoration(new RecyclerViewDefaultDecoration());
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private void initObserver() {
        mVm.showWeChatItemLive.observe(this, showWeChat ->{
            if (showWeChat){
                // Inserting at position 0 keeps WeChat ahead of Google Fit whichever of the two
                // adds runs first; for example [GoogleFit] becomes [WeChat, GoogleFit].
                datas.add(0, new OtherJoinInfo(0, R.mipmap.icon_wechat_slice, getString(R.string.sync_to_wechat)));
                adapter.notifyDataSetChanged();
            }
            // showView runs only from this callback, so the list and empty view keep their layout
            // defaults until the view model reports.
            showView();
        });
    }

    public void showView() {
        if (datas == null || datas.isEmpty()) {
            mBinding.list.setVisibility(View.GONE);
            TextView tvContent = mBinding.emptyView.findViewById(R.id.tv_empty);
            tvContent.setText(R.string.other_join_empty_content);
            mBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mBinding.list.setVisibility(View.VISIBLE);
            mBinding.emptyView.setVisibility(View.GONE);
        }
    }

    public static void startBy(BaseActivity activity){
        activity.startActivity(new Intent(activity, OtherJoinListActivity.class));
    }

    @Override
    public void onClickView(View v) {

    }

    /**
     * index is a routing key for onItemClick, not the row position: WeChat is 0 and Google Fit 1
     * even when Google Fit is the only row.
     */
    class OtherJoinInfo {
        public OtherJoinInfo(int index, int icon, String name) {
            this.index = index;
            this.icon = icon;
            this.name = name;
        }

        int index;
        int icon;
        String name;
    }
}
