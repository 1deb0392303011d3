/*
 * Blank activity that routes by the from extra and then finishes itself, so it adds no screen of
 * its own. startBy adds FLAG_ACTIVITY_NEW_TASK, so it can be started from a context outside an
 * activity. One route opens MainActivity with a device's detail page on top, another asks for
 * overlay permission, and any other value just opens MainActivity.
 */
package com.caldatro.haylou.ui.main;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.io.Serializable;

public class TransferActivity extends BaseFunActivity {
    public static final int FROM_HEADSET_DIALOG = 1;
    public static final int FROM_HEADSET_DIALOG_TO_OVERLAY_PERMISSION = 2;

    /**
     * The serializable and parcelable extras are read only for FROM_HEADSET_DIALOG, as a
     * BoundedDevice and a BluetoothDevice.
     */
    public static void startBy(Context context, int from, Serializable serializable, Parcelable parcelable) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        intent.putExtra("serializable", serializable);
        intent.putExtra("parcelable", parcelable);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int from = getIntent().getIntExtra("from", 0);

        switch (from){
            case FROM_HEADSET_DIALOG:
                BoundedDevice boundedDevice = (BoundedDevice) getIntent().getSerializableExtra("serializable");
                BluetoothDevice bluetoothDevice = getIntent().getParcelableExtra("parcelable");

                // MainActivity is started first so that the detail page sits above it.
                MainActivity.startBy(TransferActivity.this);
                DeviceDetailActivity.startBy(this,boundedDevice,bluetoothDevice);
                finish();
                break;
            case FROM_HEADSET_DIALOG_TO_OVERLAY_PERMISSION:
                // The overlay check runs only on API 23 and above, where Settings.canDrawOverlays
                // exists. Below that, or with permission already granted, nothing is shown.
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                    ConfirmDialog.newInstance()
                            .setMessage(R.string.headset_dialog_tip)
                            .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                                @Override
                                public void onSubmit() {
                                    //若没有权限，提示获取
                                    Intent intent = new Intent(
                                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 10);

                                    // The activity finishes on both buttons, so it never stays on
                                    // screen after the dialog.
                                    finish();
                                }
                            })
                            .setCancelOnclickListerer(new ConfirmDialog.CancelOnclickListerer() {
                                @Override
                                public void onCancel(ConfirmDialog dialog) {
                                    dialog.dismiss();

                                    finish();
                                }
                            })
                            .show(getSupportFragmentManager());
                } else {
                    finish();
                }
                break;
            default:
                MainActivity.startBy(this);
                finish();
        }



    }
}
