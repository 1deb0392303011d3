/*
 * Bottom-sheet wheel picker over a list of strings, set up through its Builder with a title, a
 * unit label, an optional subtitle, the data list and the starting position. convertView applies
 * the Builder's values once and tracks the wheel's selection in curItem through the picker's
 * callback. On submit it closes the dialog and reports the selected string with its index.
 */
package com.caldatro.haylou.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.DialogPickerBinding;
import com.caldatro.haylou.view.scrollpick.ScrollPickerView;

import java.util.List;

public class PickerDialog extends BaseDialog<DialogPickerBinding> {

    /**
     * Index of the current wheel selection. It is seeded from the Builder's start position and
     * updated on every onSelected callback.
     */
    int curItem;
    Builder builder;

    private PickerDialog(Builder builder) {
        this.builder = builder;
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setShowBottom(true);
        setAnimStyle(R.style.animate_dialog_bottom_in);
        setOutCancel(true);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // A null or empty string leaves the layout's own text in place. The subtitle view is made
        // visible only when a subtitle is given.
        if (!TextUtils.isEmpty(builder.title)) {
            mBinding.tvTitle.setText(builder.title);
        }
        if(!TextUtils.isEmpty(builder.unit)){
            mBinding.tvOptionsUnit.setText(builder.unit);
        }

        if(!TextUtils.isEmpty(builder.titleBottomText)){
            mBinding.tvTitleBottom.setText(builder.titleBottomText);
            mBinding.tvTitleBottom.setVisibility(View.VISIBLE);
        }

        mBinding.picker.setData(builder.datas);

        curItem = builder.getCurPosition();
        mBinding.picker.setSelectedPosition(curItem);

        mBinding.picker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                curItem = position;
            }
        });

        mBinding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerDialog.this.dismiss();
            }
        });

        mBinding.ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. The reported text is read at
                // curItem from the same list the picker shows.
                PickerDialog.this.dismiss();
                if(PickerDialog.this.builder.onSubmitClickListener != null){
                    PickerDialog.this.builder.onSubmitClickListener.onSubmit(builder.datas.get(curItem),curItem);
                }
            }
        });

    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_picker;
    }

    public static class Builder {

        String title;
        String unit;
        String titleBottomText;
        OnSubmitClickListener onSubmitClickListener;
        List<String> datas;
        /**
         * -1 means no start position was chosen, so getCurPosition falls back to the middle of the
         * list.
         */
        int curPosition = -1;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }
        public Builder setDatas(List<String> datas) {
            this.datas = datas;
            return this;
        }

        public Builder setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener){
            this.onSubmitClickListener = onSubmitClickListener;
            return this;
        }

        public PickerDialog build() {
            return new PickerDialog(this);
        }

        /**
         * An explicit non-negative position wins. Otherwise the middle index is used: 7 items give
         * 7 / 2 = 3, and a null list gives 0.
         */
        public int getCurPosition() {
            if(curPosition >= 0){
                return curPosition;
            }
            if (datas == null) {
                return 0;
            } else {
                return datas.size() / 2;
            }
        }

        public Builder setCurPosition(int curPosition) {
            this.curPosition = curPosition;
            return this;
        }

        /**
         * Compares each entry with equals. When several entries match, the last one wins, and with
         * no match the earlier position stays. setDatas must be called first, since the loop reads
         * the list.
         */
        public Builder setCurPosition(String text){
            for (int i = 0; i < datas.size(); i++) {
                if(datas.get(i).equals(text)){
                    curPosition = i;
                }
            }
            return this;
        }

        public Builder setTitleBottom(String titleBottom){
            this.titleBottomText = titleBottom;
            return this;
        }

    }

    public interface OnSubmitClickListener{
        void onSubmit(String text,int position);
    }

}
