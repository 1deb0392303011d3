/*
 * Fetches the online watch-face list through OnlineWatchPlateVm and shows it in a RecyclerView,
 * opening OnlineWatchPlateActivity for the tapped item. initData hides the header, requests the
 * list and observes mPlates. Each emission replaces the stored list and calls initAdapter, which
 * attaches a new adapter over it.
 */
package com.caldatro.haylou.ui.device;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.bean.WatchPlateBean;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityWatchPlateListBinding;
import com.caldatro.haylou.databinding.ItemOnlineWatchPlateBinding;
import com.caldatro.haylou.ui.device.vm.OnlineWatchPlateVm;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.view.RecyclerViewMarginDecoration;

import java.util.List;

/**
 * 线上表盘
 */
public class OnlineWatchPlateListFragment extends BaseFragment<ActivityWatchPlateListBinding, OnlineWatchPlateVm> {
    private List<WatchPlateBean.WatchPlateEntity> mPlates;

    @Override
    protected ActivityWatchPlateListBinding getDataBinding(){
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_watch_plate_list, null, false);
    }

    @Override
    public OnlineWatchPlateVm getViewModel(){
        // The VM is given the host activity, so the fragment must sit in a BaseActivity.
        return new OnlineWatchPlateVm((BaseActivity) requireActivity());
    }

    @Override
    protected void initData() {
        setTitle(R.string.online_watch_plate_title);
        setHeadLayoutViesible(false);

        mVm.getPlateList();

        mVm.mPlates.observe(this, watchPlateEntities -> {
            this.mPlates = watchPlateEntities;
            initAdapter();
        });
    }


    private void initAdapter() {
        // 30 dp is converted to pixels for the item margin.
        mBinding.rvWatchPlate.addItemDecoration(new RecyclerViewMarginDecoration(DeviceUtil.dip2px(30.0F)));
        mBinding.rvWatchPlate.setHasFixedSize(true);

        CommonAdapter<WatchPlateBean.WatchPlateEntity, ItemOnlineWatchPlateBinding> mAdapter = new CommonAdapter<WatchPlateBean.WatchPlateEntity, ItemOnlineWatchPlateBinding>(requireContext(), mPlates, R.layout.item_online_watch_plate) {
            @Override
            public void contentConvert(ItemOnlineWatchPlateBinding binding, WatchPlateBean.WatchPlateEntity item, int position) {

                // The else branch clears text left over from a reused row that showed another
                // name.
                if (!TextUtils.isEmpty(item.getPlateName())) {
                    binding.tvWatchPlateName.setText(item.getPlateName());
                } else {
                    binding.tvWatchPlateName.setText("");
                }

                // The placeholder follows the watch shape and serves both as the Glide fallback
                // and as the image when no URL is set.
                int imgDef = R.mipmap.img_dail_default;
                if (mVm.isRectWatch()) {
                    imgDef = R.mipmap.img_rect_dail_default;
                }

                if (!TextUtils.isEmpty(item.getPlateImg1())) {
                    GlideHelper.loadImage(binding.ivWatchPlate, item.getPlateImg1(), imgDef);
                } else {
                    binding.ivWatchPlate.setImageResource(imgDef);
                }
            }

            @Override
            protected void onItemClick(ItemOnlineWatchPlateBinding binding, WatchPlateBean.WatchPlateEntity item, int position) {
                // The whole entity is passed, as the detail screen reads everything from the
                // "plate" extra.
                OnlineWatchPlateActivity.startBy(requireActivity(), item);
            }
        };

        mBinding.rvWatchPlate.setAdapter(mAdapter);
    }

    @Override
    public void onClickView(View v) {
    }

}
