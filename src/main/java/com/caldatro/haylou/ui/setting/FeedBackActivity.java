/*
 * Collects a free-text message, an optional contact field and up to four picked images, then sends
 * them through FeedBackViewModel. The screen closes when the view model reports success. mData
 * holds the picked image paths followed by one empty string, which the grid shows as the "add
 * picture" tile. The picker listener and each tile's delete button both rewrite mData, refresh the
 * adapter and update the picture counter. A text watcher enables the submit button once the
 * message has 10 characters and keeps the character counter current. onClickView relies on
 * mFeedBackViewModel having been set in getViewModel.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityFeedbackBinding;
import com.caldatro.haylou.databinding.ItemSelectPicLayoutBinding;
import com.caldatro.haylou.utils.SpannableStringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding, BaseVm> {
    /**
     * Passed to forResult; the picked paths are handled in the picker's setOnSelectedListener,
     * since onActivityResult here only calls super.
     */
    private final static int REQUEST_CODE_CHOOSE = 23;
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * The last entry is always the empty add slot: initData adds it, the selection listener
     * re-adds it after replacing the list, and delete only removes non-empty paths. So
     * mData.size() - 1 is the number of pictures.
     */
    private final Items mData = new Items();

    private FeedBackViewModel mFeedBackViewModel;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityFeedbackBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_feedback, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        // The observer shows a success or failure toast and finishes the activity only on true.
        mFeedBackViewModel = ViewModelProviders.of(this).get(FeedBackViewModel.class);
        mFeedBackViewModel.isSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                ToastUtil.showToast(isSuccess ? R.string.feedback_success : R.string.feedback_fail);
                if (isSuccess) {
                    finish();
                }
            }
        });
        // The view model is kept in mFeedBackViewModel instead of being returned to BaseActivity.
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.setting_feedback);
        setStatusBarColor(R.color.white, false);
        // Five columns fit the four selectable pictures plus the add slot in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        mBinding.rvPic.setLayoutManager(layoutManager);
        mBinding.rvPic.setHasFixedSize(true);
        mAdapter.register(String.class, new PicItemBinder());
        // The empty entry is the "add picture" slot
        mData.add("");
        mAdapter.setItems(mData);
        mBinding.rvPic.setAdapter(mAdapter);
        showLengthTitle();
        showImageSizeTitle();
        mBinding.tvLogout.setEnabled(false);
        mBinding.editQustion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nine characters leave the button disabled and ten enable it. The check reruns
                // after every edit, so deleting back below 10 disables it again.
                if (mBinding.editQustion.getText().toString().length()>=10){
                    mBinding.tvLogout.setEnabled(true);
                }else{
                    mBinding.tvLogout.setEnabled(false);
                }
                showLengthTitle();
            }
        });
    }

    @Override
    public void onClickView(View v) {
        // Only an empty message is rejected here; the length rule is enforced through the button's
        // enabled state.
        String content = mBinding.editQustion.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.fb_content_tips));
            return;
        }
        String phone = mBinding.editContact.getText().toString();

        ArrayList<String> picList = new ArrayList<>();
        // Skips the empty add slot: ["a.jpg", "b.jpg", ""] becomes ["a.jpg", "b.jpg"].
        for (Object item : mData) {
            String path = item.toString();
            if (!TextUtils.isEmpty(path)) {
                picList.add(path);
            }
        }
        mFeedBackViewModel.handFeedBack(false, content, phone, picList);
    }

    private void gotoSelectPicture() {
        // Opens the Matisse picker for images only, with camera capture off and at most 4
        // selectable.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                    // Replaces any earlier selection rather than appending, then puts the add slot
                    // back at the end so the invariant on mData holds.
                    mData.clear();
                    mData.addAll(pathList);
                    mData.add("");
                    mAdapter.notifyDataSetChanged();
                    showImageSizeTitle();
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> Log.e("isChecked", "onCheck: isChecked=" + isChecked))
                .forResult(REQUEST_CODE_CHOOSE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showLengthTitle() {
        // Builds a counter such as "37/200"; the 200 is only displayed and nothing in this method
        // limits the input.
        String size = mBinding.editQustion.getText().toString().length() + "/200";
        SpannableStringBuilder ssb = SpannableStringUtils.getBuilder(getStr(R.string.questions_and_comments))
                .append("  ")
                .append(size)
                .setProportion(0.9f)
                .create();
        mBinding.textView20.setText(ssb);
    }

    private void showImageSizeTitle() {
        // Subtracts the add slot: ["a.jpg", ""] gives "1/4".
        String size = (mData.size() - 1) + "/4";
        SpannableStringBuilder ssb = SpannableStringUtils.getBuilder(getStr(R.string.select_pic_title))
                .append("  ")
                .append(size)
                .setProportion(0.9f)
                .create();
        mBinding.textView30.setText(ssb);
    }

    /**
     * An empty string renders the upload icon and tip with the delete control hidden; a path loads
     * that file through Glide and shows the delete control.
     */
    class PicItemBinder extends ItemViewBinder<String, ViewHolder> {

        @Override
        protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_select_pic_layout, parent, false);
            return new ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, String item) {
            if (TextUtils.isEmpty(item)) {
                holder.binder.ivSelectPic.setImageResource(R.mipmap.icon_upload_img);
                holder.binder.tvTip.setVisibility(View.VISIBLE);
                holder.binder.ivOpe.setVisibility(View.GONE);
            } else {
                Glide.with(FeedBackActivity.this).load(new File(item)).into(holder.binder.ivSelectPic);
                holder.binder.tvTip.setVisibility(View.GONE);
                holder.binder.ivOpe.setVisibility(View.VISIBLE);
                holder.binder.ivOpe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove(Object) drops the first entry equal to this path, so if a path
                        // appears twice only one copy goes per tap.
                        mData.remove(item);
                        mAdapter.notifyDataSetChanged();
                        showImageSizeTitle();
                    }
                });
            }

            // Every tile gets this listener, but only the add slot reacts by opening the picker.
            holder.itemView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(item)) {
                    gotoSelectPicture();
                }
            });
        }
    }

    /**
     * Holds the data binding for one picture tile, created from the inflated item view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ItemSelectPicLayoutBinding binder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binder = DataBindingUtil.bind(itemView);
        }
    }
}
