/*
 * Shows a bottom-sheet share card for health data. getInstance packs the user and a ShareInfo into
 * serializable arguments. convertView then styles the window, fills the card from those arguments
 * and builds a four-column grid of share platforms. The card's DataUnitView slots are filled
 * according to ShareInfo.type: 1 steps, 2 heart rate, 3 sleep, 4 blood oxygen. A tap on a platform
 * goes to the OnItemClickListener, and the caller can then capture the card with getScreenshot and
 * name the image file with getScreenShotSavePath.
 */
package com.caldatro.haylou.view.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.ShareBloodOxygen;
import com.caldatro.haylou.bean.ShareHeartRate;
import com.caldatro.haylou.bean.ShareInfo;
import com.caldatro.haylou.bean.ShareModel;
import com.caldatro.haylou.bean.ShareSleep;
import com.caldatro.haylou.bean.ShareStep;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.DialogHealthDataShareBinding;
import com.caldatro.haylou.databinding.ShareItemViewBinding;
import com.caldatro.haylou.utils.ImageUtil;
import com.caldatro.haylou.utils.ShareHelper;
import com.caldatro.haylou.utils.global.FileUtils;
import com.caldatro.haylou.view.DataUnitView;

public class HealthDataShareDialog<T> extends BaseDialog<DialogHealthDataShareBinding> {
    private static final String KEY_USER_INFO = "key_user_info";
    private static final String KEY_INFO = "key_info";

    /**
     * Computed once when the class loads; getScreenShotSavePath appends the file name directly,
     * with no separator added here.
     */
    private static final String SCREEN_SHOT_DIR = FileUtils.getExternalDirByName("screenshot");

    private OnItemClickListener mOnItemClickListener;

    public HealthDataShareDialog() {
    }

    /**
     * Both objects travel in the arguments Bundle through putSerializable, so UserInfo and
     * ShareInfo, including its data, must be Serializable.
     */
    public static <T> HealthDataShareDialog<T> getInstance(UserInfo userInfo, ShareInfo<T> info, boolean canCelable) {
        HealthDataShareDialog<T> dialog = new HealthDataShareDialog<>();
        dialog.setCancelablde(canCelable);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_USER_INFO, userInfo);
        bundle.putSerializable(KEY_INFO, info);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_health_data_share;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        // initData may return early when no ShareInfo was passed, but that only ends initData, so
        // the share grid is still built afterwards.
        initDialogStyle();
        initData();
        initRecyclerView();

        // 关闭Dialog
        mBinding.includeLayoutSharePlatform.tvCancel.setOnClickListener(v -> dismiss());


    }

    private void initData() {
        Bundle bundle = getArguments();
        // Both stay null when no arguments were set. A missing user skips the avatar and nickname,
        // and a missing info leaves the data slots as the layout defines them.
        UserInfo userInfo = null;
        ShareInfo<T> info = null;
        if (bundle != null) {
            userInfo = (UserInfo) bundle.getSerializable(KEY_USER_INFO);
            info = (ShareInfo<T>) bundle.getSerializable(KEY_INFO);
        }

        if (userInfo != null) {
            // An empty avatar gives an empty path, and a value already starting with "http" is
            // used as it is. Any other value is treated as relative and prefixed with the fixed
            // file-server base; for example, "a/b.png" becomes that base followed by "a/b.png".
            String photoPath = TextUtils.isEmpty(userInfo.getAvatar()) ? "" : userInfo.getAvatar().startsWith("http") ?
                    userInfo.getAvatar() : "http://files.example/" + userInfo.getAvatar();
            GlideHelper.loadCicleImage(mBinding.ivPhoto, photoPath);
            mBinding.tvNickname.setText(userInfo.getNickName());
        }

        if (info == null) {
            return;
        }
        bindData2View(info);

    }

    /**
     * 将数据分享实体绑定到界面上
     */
    private void bindData2View(ShareInfo<T> info) {
        int type = info.type;

        // 仅睡眠显示第四项
        mBinding.itemData4.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        // 0 means no background resource was given, so the layout's default card background stays.
        if (info.bgRes != 0) {
            mBinding.layoutDataCard.setBackgroundResource(info.bgRes);
        }

        mBinding.tvDate.setText(info.dateStr);


        switch (type) {

            case 1: {
                // The cast relies on type matching the data class; a mismatch throws
                // ClassCastException.
                ShareStep step = (ShareStep) info.data;
                mBinding.itemData1.setTitle(step.stepTitle).setData(String.valueOf(step.step), step.stepUnit);
                mBinding.itemData2.setTitle(step.distanceTitle).setData(String.valueOf(step.distance), step.distanceUnit);
                mBinding.itemData3.setTitle(step.kcalTitle).setData(String.valueOf(step.kcal), step.kcalUnit);

                break;
            }
            case 3: {
                ShareSleep shareSleep = (ShareSleep) info.data;

                bindSleepData2View(mBinding.itemData1, shareSleep.sleepTitle, shareSleep.sleepTime, shareSleep.unitHour, shareSleep.unitMinute);
                bindSleepData2View(mBinding.itemData2, shareSleep.shallowTitle, shareSleep.shallowSleepTime, shareSleep.unitHour, shareSleep.unitMinute);
                bindSleepData2View(mBinding.itemData3, shareSleep.deepTitle, shareSleep.deepSleepTime, shareSleep.unitHour, shareSleep.unitMinute);
                bindSleepData2View(mBinding.itemData4, shareSleep.soberTitle, shareSleep.soberTime, shareSleep.unitHour, shareSleep.unitMinute);

                break;
            }

            case 2: {
                ShareHeartRate shareHeartRate = (ShareHeartRate) info.data;
                // A zero heart rate counts as no reading and shows "--", but the unit is still
                // shown.
                mBinding.itemData1.setTitle(shareHeartRate.minTitle).setData(shareHeartRate.minHeartRate == 0 ? "--" : String.valueOf(shareHeartRate.minHeartRate), shareHeartRate.unit);
                mBinding.itemData2.setTitle(shareHeartRate.avgTitle).setData(shareHeartRate.avgHeartRate == 0 ? "--" : String.valueOf(shareHeartRate.avgHeartRate), shareHeartRate.unit);
                mBinding.itemData3.setTitle(shareHeartRate.maxTitle).setData(shareHeartRate.maxHeartRate == 0 ? "--" : String.valueOf(shareHeartRate.maxHeartRate), shareHeartRate.unit);

                break;
            }

            case 4: {

                // Blood oxygen has only a max and a min, so slot 3 is hidden here and slot 4 was
                // already hidden above.
                mBinding.itemData3.setVisibility(View.GONE);

                ShareBloodOxygen bloodOxygen = (ShareBloodOxygen) info.data;

                // Unlike heart rate, a zero value also drops the unit, so only "--" shows.
                if (bloodOxygen.maxValue == 0)
                    mBinding.itemData1.setTitle(bloodOxygen.maxTitle).setData("--", "");
                else
                    mBinding.itemData1.setTitle(bloodOxygen.maxTitle).setData(String.valueOf(bloodOxygen.maxValue), bloodOxygen.unit);

                if (bloodOxygen.minValue == 0)
                    mBinding.itemData2.setTitle(bloodOxygen.minTitle).setData("--", "");
                else
                    mBinding.itemData2.setTitle(bloodOxygen.minTitle).setData(String.valueOf(bloodOxygen.minValue), bloodOxygen.unit);
                break;

            }

            // Unknown types leave slots 1 to 3 with their layout content; slot 4 is already hidden
            // because type is not 3.
            default: {
                break;
            }
        }

    }

    /**
     * 睡眠绑定单项数据到视图
     *
     * @param dataUnitView dataUnitView
     * @param title        标题
     * @param min          数据（单位分钟）
     * @param unitHour     小时单位
     * @param unitMinute   分钟单位
     */
    private void bindSleepData2View(DataUnitView dataUnitView, String title, int min, String unitHour, String unitMinute) {
        dataUnitView.setTitle(title);
        // Splits the minute total into hours and minutes; for example, 135 gives hour 2 and minute
        // 15.
        int hour = min / 60;
        int minute = min % 60;

        // Both parts non-zero (135 becomes "2" hours "15" minutes) or both zero (0 becomes "--"
        // hours "--" minutes) show two value-unit pairs. Exactly one non-zero part shows a single
        // pair: 120 becomes "2" with the hour unit, and 45 becomes "45" with the minute unit.
        if (hour * minute > 0 || (hour == 0 && minute == 0)) {
            dataUnitView.setData(hour == 0 ? "--" : String.valueOf(hour), unitHour, minute == 0 ? "--" : String.valueOf(minute), unitMinute);
        } else {
            if (hour > 0) {
                dataUnitView.setData(String.valueOf(hour), unitHour);
            } else {
                dataUnitView.setData(String.valueOf(minute), unitMinute);
            }
        }

    }

    private void initDialogStyle() {
        setShowBottom(true);
        setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimStyle(R.style.animate_dialog_bottom_in);
    }

    private void initRecyclerView() {


        // Four platform icons per row.
        mBinding.includeLayoutSharePlatform.recyclerViewShare.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The platform list comes from ShareHelper with the application object, and each item
        // shows its icon as a top drawable above its name.
        CommonAdapter<ShareModel, ShareItemViewBinding> adapter = new CommonAdapter<ShareModel, ShareItemViewBinding>(getContext(), ShareHelper.initSharePlatformList(HyApplication.mApp), R.layout.share_item_view) {

            @Override
            public void contentConvert(ShareItemViewBinding viewBinding, ShareModel shareModel, int position) {
                viewBinding.tvShareItem.setCompoundDrawablesRelativeWithIntrinsicBounds(0, shareModel.iconRes, 0, 0);
                viewBinding.tvShareItem.setText(shareModel.name);
            }

            @Override
            protected void onItemClick(ShareItemViewBinding viewBinding, ShareModel data, int position) {
                // The base handling runs first; the selected ShareModel is then forwarded only
                // when a listener is set, and the dialog itself stays open.
                super.onItemClick(viewBinding, data, position);
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClicked(data);
            }
        };
        mBinding.includeLayoutSharePlatform.recyclerViewShare.setAdapter(adapter);
    }

    public HealthDataShareDialog<T> setOnItemClickListener(OnItemClickListener shareItemClickListener) {
        mOnItemClickListener = shareItemClickListener;
        return this;
    }

    /**
     * Captures only layoutDataCard, the card with avatar, date and values, not the platform grid;
     * mBinding must already be bound, so this is called after convertView.
     */
    public Bitmap getScreenshot() {
        return ImageUtil.screenShotFromViewGroup(mBinding.layoutDataCard);
    }

    public interface OnItemClickListener {
        void onItemClicked(ShareModel item);
    }

    public String getScreenShotSavePath() {
        // The current time in milliseconds gives a new file name on each call, in the form
        // "share_" followed by that number and ".png".
        return SCREEN_SHOT_DIR + "share_" + System.currentTimeMillis() + ".png";
    }

}
