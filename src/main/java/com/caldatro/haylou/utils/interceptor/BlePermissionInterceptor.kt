/*
 * Intercepts XXPermissions requests so that nothing is launched when the Bluetooth scan and
 * connect permissions are already held. Instead, the caller is told at once that every requested
 * permission is granted. When a denial comes back with do-not-ask-again set, a confirm dialog
 * replaces the default handling, and its confirm button opens the system permission settings page.
 * All other denials fall back to the library's default handling.
 */
package com.caldatro.haylou.utils.interceptor

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.caldatro.haylou.R
import com.caldatro.haylou.view.dialog.ConfirmDialog

//蓝牙权限拦截器
class BlePermissionInterceptor : IPermissionInterceptor {

    /**
     * Checked as a pair, so the early success below needs both scan and connect granted; holding
     * only one still launches the request.
     */
    private val mBlePermissions by lazy {
        arrayOf(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT)
    }

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        //检测蓝牙权限是否正常
        if (XXPermissions.isGranted(activity, mBlePermissions)) {
            // 已经授予，直接告诉外层接收结果即可
            callback?.onGranted(allPermissions, true)
            return
        }
        super.launchPermissionRequest(activity, allPermissions, callback)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // On a permanent denial the callback is not invoked, so the caller gets no onDenied for
        // this case, only the dialog.
        if (doNotAskAgain) {
            showBlePermissionDialog(activity)
            return
        }
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
    }

    //蓝牙权限弹窗
    private fun showBlePermissionDialog(activity: Activity) {
        // Requires the host Activity to be a FragmentActivity, since the dialog is shown through
        // its support fragment manager.
        ConfirmDialog.newInstance().setTitle(R.string.ble_location_title)
            .setMessage(R.string.ble_location_content)
            .setSubmitText(R.string.confirm)
            .setSubmitOnclickListener(object : ConfirmDialog.SubmitOnclickListener {
                override fun onSubmit() {
                    XXPermissions.startPermissionActivity(activity)
                }
            }).show((activity as FragmentActivity).supportFragmentManager)
    }
}
