/*
 * Shows the profile header row in a MultiType list. Each holder inflates the row layout and wires
 * its head icon and settings icon to open the personal data and personal center setting screens.
 * Binding a MyBasicData pushes it into the data-binding object, logs it and loads its icon as a
 * circular image. The Activity given to the constructor reaches every holder and is cast to
 * BaseFunActivity on each tap, so it must be of that type.
 */
package com.caldatro.haylou.ui.main.mine.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ItemMybasedataLayoutBinding;
import com.caldatro.haylou.ui.main.mine.bean.MyBasicData;
import com.caldatro.haylou.ui.personal.PersonalCenterSettingActivity;
import com.caldatro.haylou.ui.personal.PersonalDataSettingActivity;
import com.caldatro.haylou.utils.LogUtil;

import me.drakeet.multitype.ItemViewBinder;

public class MyBasicDataBinder extends ItemViewBinder<MyBasicData, MyBasicDataBinder.MyBasicViewHolder> {
    Activity mContext;

    public MyBasicDataBinder(Activity context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected MyBasicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The parent is passed only for layout parameters; RecyclerView attaches the view itself,
        // which is why attachToRoot is false.
        View view = inflater.inflate(R.layout.item_mybasedata_layout, root, false);
        return new MyBasicViewHolder(view, mContext);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyBasicViewHolder holder, @NonNull MyBasicData data) {
        // Text fields come from the layout's data-binding expressions on this object, so only the
        // icon needs loading by hand.
        holder.binder.setBasicData(data);
        LogUtil.d("MyBasicDataBinder_MyBasicData",data.toString());
        GlideHelper.loadCicleImage(holder.binder.ivHeadIcon, data.getIcon());
    }

    static class MyBasicViewHolder extends RecyclerView.ViewHolder {
        ItemMybasedataLayoutBinding binder;
        Activity mContext;

        public MyBasicViewHolder(@NonNull View itemView, Activity context) {
            super(itemView);
            mContext = context;
            // The binding is created once per holder and reused for every item later bound to it.
            binder = DataBindingUtil.bind(itemView);
            // The cast happens when the icon is tapped, so an Activity of the wrong type fails
            // only then, not at construction.
            binder.ivHeadIcon.setOnClickListener(view -> PersonalDataSettingActivity.startBy((BaseFunActivity) mContext));
            binder.ivSetting.setOnClickListener(view -> PersonalCenterSettingActivity.startBy((BaseFunActivity) mContext));
        }
    }
}
