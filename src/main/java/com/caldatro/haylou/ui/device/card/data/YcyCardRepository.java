/*
 * Switches NFC on or off by passing the activity and a two-element array (null, then a fixed
 * integer code) to the activity's control helper. The two codes differ by one.
 */
package com.caldatro.haylou.ui.device.card.data;

import com.caldatro.haylou.base.BaseActivity;

public class YcyCardRepository {
    public void openNfc(BaseActivity activity) {
        Object[] objects = new Object[]{null, Integer.valueOf(8650753)};
        activity.getControlHelper().setNfcCmds(activity, objects);
    }

    public void closeNfc(BaseActivity activity){
        Object[] objects = new Object[]{null, Integer.valueOf(8650752)};
        activity.getControlHelper().setNfcCmds(activity, objects);
    }
}
