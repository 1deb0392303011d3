/*
 * Permission interceptor for the XXPermissions library whose launch step hands each request
 * straight to the library's default behaviour, adding no dialog or grant pre-check of its own.
 */
package com.caldatro.haylou.utils.interceptor

import android.app.Activity

import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission

class BgLocationPermissionInterceptor(private var hasShowLocationDialog: Boolean = false) :
    IPermissionInterceptor {

    private val mBasePermissions by lazy {
        arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Delegates unchanged, so the request launches exactly as the default interceptor would.
     */
    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        super.launchPermissionRequest(activity, allPermissions, callback)
    }

}
