/*
 * Holds its owning fragment and offers empty lifecycle and activity-result hooks for subclasses,
 * plus a context lookup through that fragment.
 */
package com.caldatro.haylou.base;

import android.content.Context;
import android.content.Intent;

public class BaseFragmetVm<T extends BaseFragment> {
    protected T mFragmet;

    public BaseFragmetVm(T mFragmet) {
        this.mFragmet = mFragmet;
    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onDestroy() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    }


    protected Context getContext() {
        return mFragmet.getContext();
    }
}
