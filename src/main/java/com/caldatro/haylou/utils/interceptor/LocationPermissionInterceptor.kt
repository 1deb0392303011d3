/*
 * Intercepts XXPermissions location requests so that a confirm dialog explains the request before
 * any system prompt appears. The dialog's confirm button then starts the request through
 * PermissionFragment, using this same interceptor. If coarse and fine location are both already
 * held, the caller is told everything is granted without any prompt. After a denial, the handler
 * re-checks the grant and sends do-not-ask-again denials straight to the settings page. If fine
 * location alone is permanently denied, it shows a second dialog that leads to the settings page,
 * and grant results pass through to the library default.
 */
package com.caldatro.haylou.utils.interceptor

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.caldatro.haylou.R
import com.caldatro.haylou.view.dialog.ConfirmDialog

//定位权限拦截器(特定弹窗)
class LocationPermissionInterceptor(var message: String = "") : IPermissionInterceptor {

    /**
     * Both entries must be granted for the early-success checks in launch and in denial handling
     * to fire.
     */
    private val mBasePermissions by lazy {
        arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
    }

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        //检测定位权限是否正常
        if (XXPermissions.isGranted(activity, mBasePermissions)) {
            // 已经授予，直接告诉外层接收结果即可
            callback?.onGranted(allPermissions, true)
            return
        }
        showLocationPermissionDialog(activity, allPermissions, callback)
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        if (XXPermissions.isGranted(activity, mBasePermissions)) {
            // Reports the two base permissions rather than the requested list, so the caller sees
            // only coarse and fine location as granted.
            callback?.onGranted(mBasePermissions.toMutableList(), true)
            return
        }

        // Goes to the settings page with no dialog and without invoking the callback.
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity)
            return
        }
        // Reached only with doNotAskAgain false; the user is then sent to settings through a
        // dialog, and the callback is again not called.
        if (XXPermissions.isPermanentDenied(activity, Permission.ACCESS_FINE_LOCATION)) {
            showFineLocationPermissionDialog(activity)
            return
        }
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
    }

    //定位权限弹窗
    private fun showLocationPermissionDialog(activity: Activity, permissions: List<String>, callback: OnPermissionCallback?) {
        ConfirmDialog.newInstance().setTitle(R.string.location_dialog_title)
            .setMessage(R.string.location_dialog_msg)
            .setSubmitText(R.string.confirm)
            .setSubmitOnclickListener(object : ConfirmDialog.SubmitOnclickListener {
                override fun onSubmit() {
                    // Passing this interceptor back in routes the outcome to the granted and
                    // denied handlers above; the requested list is wrapped in a new ArrayList.
                    PermissionFragment.launch(activity, ArrayList(permissions.toMutableList()), this@LocationPermissionInterceptor, callback)
                }
            }).show((activity as FragmentActivity).supportFragmentManager);
    }

    //精准定位权限弹窗
    private fun showFineLocationPermissionDialog(activity: Activity) {
        ConfirmDialog.newInstance().setTitle(R.string.location_dialog_title)
            .setMessage(R.string.location_dialog_msg)
            .setSubmitText(R.string.confirm)
            .setSubmitOnclickListener(object : ConfirmDialog.SubmitOnclickListener {
                override fun onSubmit() {
                    XXPermissions.startPermissionActivity(activity)
                }
            }).show((activity as FragmentActivity).supportFragmentManager);
    }

}
