/*
 * Shows weighing users with one of two row layouts, picked by each entity's item type: one for
 * ordinary users and one for the master user. Both layouts show the nickname and a circular
 * avatar. The avatar is loaded from its path, with a fixed server prefix added when the path does
 * not start with "http", or a default image is used when the path is empty. The delete button in
 * each row is registered for child clicks.
 */
package com.caldatro.haylou.ui.fatweight.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldatro.haylou.R;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;

public class WeightUserListAdapter extends BaseMultiItemQuickAdapter<WeightUserInfoEntity, BaseViewHolder> {

    public WeightUserListAdapter() {
        // Item types map to layouts here, and getItemType must return one of these values for a
        // row to have a layout.
        addItemType(UserType.COMMON, R.layout.item_weight_user);
        addItemType(UserType.MASTER, R.layout.item_weight_master_user);
        // A host listener receives delete clicks by view id.
        addChildClickViewIds(R.id.tv_right_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightUserInfoEntity itemEntity) {
        int itemType = itemEntity.getItemType();
        String avatar = itemEntity.getAvatar();
        switch (itemType) {
            case UserType.COMMON: {
                helper.setText(R.id.tv_weight_user_name, itemEntity.getNickName());
                ImageView imageView = helper.findView(R.id.iv_weight_avatar);
                if (imageView != null) {
                    if (!TextUtils.isEmpty(avatar)) {
                        // A path such as "avatar/1.png" gets the prefix, and a value starting with
                        // "https" is kept as it is.
                        String resource = avatar.startsWith("http") ? itemEntity.getAvatar() : "http://app-files.example/" + itemEntity.getAvatar();
                        GlideHelper.loadCicleImage(imageView, resource);
                    } else {
                        imageView.setImageResource(R.mipmap.ic_avatar_v3);
                    }
                }
                break;
            }
            case UserType.MASTER: {
                helper.setText(R.id.tv_weight_master_user_name, itemEntity.getNickName());
                ImageView imageView = helper.findView(R.id.iv_weight_master_avatar);
                if (imageView != null) {
                    if (!TextUtils.isEmpty(avatar)) {
                        String resource = avatar.startsWith("http") ? itemEntity.getAvatar() : "http://app-files.example/" + itemEntity.getAvatar();
                        GlideHelper.loadCicleImage(imageView, resource);
                    } else {
                        imageView.setImageResource(R.mipmap.ic_avatar_v3);
                    }
                }
                break;
            }
            // Other item types bind nothing.
            default:
                break;
        }
    }

    /**
     * These are the values getItemType returns to pick the row layout.
     */
    public interface UserType {
        int COMMON = 0;
        int MASTER = 1;
    }
}
