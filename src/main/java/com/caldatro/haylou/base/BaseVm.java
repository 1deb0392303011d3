/*
 * Base for view models tied to a BaseActivity; it keeps the activity reference and offers empty
 * lifecycle hooks that subclasses override as needed.
 */
package com.caldatro.haylou.base;

import android.content.Intent;

public class BaseVm<T extends BaseActivity> {
    protected T mActivity;
    public BaseVm(T mActivity) {
        this.mActivity = mActivity;
    }


    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
    }

    protected void onDestroy() {
    }


}
