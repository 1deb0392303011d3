/*
 * Shows the "My" tab as a list of basic-data and other-data rows, built by a MultiTypeAdapter from
 * the item list of an activity-scoped MineViewModel. The view-model's refresh LiveData redraws
 * that list, and event-bus events and onResume ask the view-model to reload. User and sport data
 * reload only while the app holds user info. getViewModel returns null, so this fragment uses the
 * view-models it fetches from the activity rather than the base mVm.
 */
package com.caldatro.haylou.ui.main.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.FragmentMineBinding;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.UpdateHomeCardDataEvent;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.ui.main.BaseHomeFragment;
import com.caldatro.haylou.ui.main.mine.bean.MyBasicData;
import com.caldatro.haylou.ui.main.mine.bean.MyOtherData;
import com.caldatro.haylou.ui.main.mine.binder.MyBasicDataBinder;
import com.caldatro.haylou.ui.main.mine.binder.MyOtherDataBinder;
import com.caldatro.haylou.ui.main.mine.viewmodel.CardManagerViewModel;
import com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel;
import com.caldatro.haylou.utils.LogUtil;

import me.drakeet.multitype.MultiTypeAdapter;

public class MineFragment extends BaseHomeFragment<FragmentMineBinding, BaseVm> {
    private MultiTypeAdapter mAdapter;
    private MineViewModel mMineViewModel;

    @Override
    protected FragmentMineBinding getDataBinding() {
        FragmentMineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_mine, null, false);
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return binding;
    }

    @Override
    protected void initData() {
        super.initData();
        // Scoped to the activity, so this fragment shares the same MineViewModel instance with
        // anything else in that activity.
        mMineViewModel = ViewModelProviders.of(getActivity()).get(MineViewModel.class);
        CardManagerViewModel cardManagerViewModel = ViewModelProviders.of(getActivity()).get(CardManagerViewModel.class);
        // Registered as a lifecycle observer of this fragment, so MineViewModel receives this
        // fragment's lifecycle callbacks.
        getLifecycle().addObserver(mMineViewModel);
        // The callback uses mAdapter, which is assigned further down, so it relies on the first
        // delivery arriving after initData finishes.
        mMineViewModel.getRereshLiveData().observe(this, val -> {
            mAdapter.notifyDataSetChanged();
            LogUtil.d("MyViewModel", "referesh event");
        });
        // Sport data loads only once the app holds user info.
        if(HyApplication.mApp.getUserInfo() != null) {
            mMineViewModel.initSportData();
        }
        setHeadLayoutViesible(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerview.setLayoutManager(layoutManager);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(MyBasicData.class, new MyBasicDataBinder(getActivity()));
        mAdapter.register(MyOtherData.class, new MyOtherDataBinder(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.shape_recycleview_item_divider));
        mBinding.recyclerview.addItemDecoration(dividerItemDecoration);
        mBinding.recyclerview.setAdapter(mAdapter);
        // The adapter keeps this list, and refreshes only call notifyDataSetChanged, so changes
        // appear only if the view-model updates this same list.
        mAdapter.setItems(mMineViewModel.getItems() );
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    public void eventPost(BaseEvent event) {
        super.eventPost(event);
        // A home-card update reloads only sport data; a user-info update reloads both profile and
        // sport data, and only when user info exists.
        if (event instanceof UpdateHomeCardDataEvent) {
            mMineViewModel.initSportData();
        } else if (event instanceof UserInfoUpdateEvent) {
            if(HyApplication.mApp.getUserInfo() != null) {
                mMineViewModel.initData();
                mMineViewModel.initSportData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile data is reloaded on every resume, but sport data is not.
        if(HyApplication.mApp.getUserInfo() != null) {
            mMineViewModel.initData();
        }
    }

    @Override
    public BaseVm getViewModel() {
        return null;
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
