/*
 * Builds the fixed list of share targets offered to the user, each ShareModel pairing a type
 * constant with a localized label and an icon.
 */
package com.caldatro.haylou.utils;

import android.content.Context;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.ShareModel;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * Returns a new list of four entries in a fixed order, with the three social targets first and
     * download last. The double-brace initializer makes an anonymous ArrayList subclass that
     * captures context.
     */
    public static List<ShareModel> initSharePlatformList(final Context context) {
        return new ArrayList<ShareModel>() {
            {
                add(new ShareModel(ShareModel.TYPE_TWITTER, context.getString(R.string.share_twitter), R.mipmap.icon_share_twitter));
                add(new ShareModel(ShareModel.TYPE_FACEBOOK, context.getString(R.string.share_facebook), R.mipmap.icon_share_facebook));
                add(new ShareModel(ShareModel.TYPE_INSTAGRAM, context.getString(R.string.share_instagram), R.mipmap.icon_share_instagram));
                add(new ShareModel(ShareModel.TYPE_DOWNLOAD, context.getString(R.string.share_download), R.mipmap.icon_share_download));
            }

        };
    }
}
