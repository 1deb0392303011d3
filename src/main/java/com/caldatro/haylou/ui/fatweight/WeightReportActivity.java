/*
 * Shows a single weigh-in report for one user: score, body shape, weighing time and an expandable
 * list of items. The intent carries the user and an optional record id. initUserInfo passes both
 * to the view model before getWeightReport asks for the report, and the observer fills the screen
 * when it arrives. The adapter is created first in initData, so it exists before the request is
 * made. The header's right button leads to the history page, which can open this page again for a
 * chosen record.
 */
package com.caldatro.haylou.ui.fatweight;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityWeightReportBinding;
import com.caldatro.haylou.ui.fatweight.adapter.WeightReportAdapter;
import com.caldatro.haylou.ui.fatweight.data.ShapeStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightStandardEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.vm.WeightReportVm;
import com.caldatro.haylou.utils.DateUtils;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * 标题：体脂称单用户报告页面
 */
public class WeightReportActivity extends BaseVmActivity<ActivityWeightReportBinding, WeightReportVm> {
    // 当前用户信息
    private WeightUserInfoEntity mCurrentUserInfo;
    /**
     * Record to show; null when the page was started without one.
     */
    private String mWeightId;
    private WeightReportAdapter mReportAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_weight_report;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getStr(R.string.my_fat_weight_report_title));
        setHeadRight("", R.mipmap.ic_weight_history_more);

        initAdapter();
        initUserInfo();
        getWeightReport();
    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getWeightReportLiveData().observe(this, weightReportEntity -> {
            // A report without an item list is ignored, and the screen keeps whatever it showed
            // before.
            if (weightReportEntity != null && weightReportEntity.getReportList() != null) {
                String shape = weightReportEntity.getShape();
                // A missing shape is treated as code "0"; a non-numeric shape would make
                // Integer.parseInt throw.
                if (shape == null) {
                    shape = "0";
                }
                int bodyScore = weightReportEntity.getBodyScore();
                // The weighing time is parsed by DateUtils and shown to the minute.
                String date = DateUtils.formatDate(DateUtils.pareTimeZone2Date(weightReportEntity.getWeighingTime()), "yyyy-MM-dd HH:mm");
                // A score of 0 is shown as "--" instead of the number.
                String score = bodyScore == 0 ? "--" : String.valueOf(bodyScore);

                ShapeStandardEnum shapeEnum = WeightStandardEnumKt.getShapeEnum(Integer.parseInt(shape));
                // Shape codes with no matching enum entry show "--".
                if (shapeEnum != null) {
                    mBinding.tvBodyShapeValue.setText(shapeEnum.getStandard());
                } else {
                    mBinding.tvBodyShapeValue.setText("--");
                }
                mBinding.tvBodyScoreValue.setText(score);
                mBinding.tvWeightRecordDate.setText(date);
                mReportAdapter.setList(weightReportEntity.getReportList());
            }
        });
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        if (getIntent() != null) {
            mCurrentUserInfo = getIntent().getParcelableExtra("weightUserInfo");
            mWeightId = getIntent().getStringExtra("weightId");
        }
        if (mCurrentUserInfo != null) {
            if (TextUtils.isEmpty(mCurrentUserInfo.getNickName()) == false) {
                mBinding.tvWeightUserNikeName.setText(mCurrentUserInfo.getNickName());
            }

            if (TextUtils.isEmpty(mCurrentUserInfo.getAvatar()) == false) {
                String avatarUrl = mCurrentUserInfo.getAvatar();
                // A path that already starts with "http" (which also covers https) is used as is;
                // any other value is taken as relative and prefixed with a fixed host.
                GlideHelper.loadCicleImage(mBinding.ivWeightUserAvatar, avatarUrl.startsWith("http") ? avatarUrl : "http://cdn.example/" + avatarUrl);
            }
        }

        // Called even when the user is null or no record id was passed, so the view model receives
        // whatever the intent held.
        mViewModel.setCurrentWeightInfo(mCurrentUserInfo, mWeightId);
    }

    /**
     * 获取体重报告数据
     */
    private void getWeightReport() {
        mViewModel.getWeightReport();
    }

    @Override
    public void onClickView(View v) {

    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Opens the history for the same user object this page received.
        WeightHistoryActivity.startBy(this, mCurrentUserInfo);
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        mReportAdapter = new WeightReportAdapter();
        // Expansion is toggled directly on the tapped row's views, and the arrow icon is switched
        // to match. Rows lacking either view ignore the tap.
        mReportAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 切换展开状态并更新箭头图标
            ImageView ivExpand = view.findViewById(R.id.iv_expand_status);
            ExpandableLayout expandableLayout = view.findViewById(R.id.expandable_layout);
            if (expandableLayout != null && ivExpand != null) {
                if (expandableLayout.isExpanded()) {
                    expandableLayout.collapse();
                    ivExpand.setImageResource(R.mipmap.icon_arrow_down);
                } else {
                    expandableLayout.expand();
                    ivExpand.setImageResource(R.mipmap.icon_arrow_up);
                }
            }
        });
        mBinding.rvWeightReportList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvWeightReportList.setAdapter(mReportAdapter);
    }

    /**
     * 跳转至测量报告页面
     */
    public static void startBy(BaseFunActivity context, WeightUserInfoEntity userInfo) {
        // No record id is added, so mWeightId is null and the view model decides which report to
        // load.
        Intent intent = new Intent(context, WeightReportActivity.class);
        intent.putExtra("weightUserInfo", userInfo);
        context.startActivity(intent);
    }

    /**
     * 跳转至测量报告页面，并指定测量记录
     */
    public static void startBy(BaseFunActivity context, WeightUserInfoEntity userInfo, String weightId) {
        Intent intent = new Intent(context, WeightReportActivity.class);
        intent.putExtra("weightUserInfo", userInfo);
        intent.putExtra("weightId", weightId);
        context.startActivity(intent);
    }
}
