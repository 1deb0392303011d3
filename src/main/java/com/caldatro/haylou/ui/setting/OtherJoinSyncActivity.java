/*
 * Shows a WeChat QR code for the bound watch and lets the user save it to the system album. On
 * start it takes the first bound device of type 2 from the local database, sends its address, pid
 * and type to getWechatQrcode, and renders the returned qrticket as a QR bitmap with
 * R.mipmap.logo_haylou passed as the logo. No view model is used, and nothing is requested when no
 * type-2 device is bound.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.SimpleBean;
import com.caldatro.haylou.databinding.ActivityOtherJoinSyncBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.utils.FileUtil;
import com.caldatro.haylou.zxing.activity.CodeUtils;

import java.util.List;

public class OtherJoinSyncActivity extends BaseActivity<ActivityOtherJoinSyncBinding, BaseVm> {



    @Override
    protected ActivityOtherJoinSyncBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_other_join_sync, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        // Returns null, so mVm stays unset here; nothing in this class uses it.
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.sync_to_wechat);
        registerMac();
    }

    private void registerMac() {
        List<BoundedDevice> boundedDevices = DBManager.getInstance().getBoundedDeviceDao().loadAll();
        if (!boundedDevices.isEmpty()) {
            BoundedDevice device = null;
            for (BoundedDevice d : boundedDevices) {
                if (d.getType() == 2) {
                    device = d;
                    break;
                }
            }
            if (device == null) return;
            // Colons are stripped and letters upper-cased, so "aa:bb:cc:dd:ee:ff" becomes
            // "AABBCCDDEEFF"; pid and type are sent as decimal strings.
            String macAddress = device.getAddress().replaceAll(":", "").toUpperCase();
            requestHttp(buildHttpService().getWechatQrcode(macAddress, device.getPid() + "", device.getType() + ""), new HttpCallback<SimpleBean>() {
                @Override
                public void onNext(SimpleBean o) {
                    transQrCode(o.getData().getQrticket(), R.mipmap.logo_haylou);
                }
            });
        }
    }

    private void transQrCode(String str, int id) {
        Bitmap logo = ((BitmapDrawable) getResources().getDrawable(id)).getBitmap();
        // The bitmap is sized to the image view's current width and height; a null result leaves
        // the view unchanged.
        Bitmap codeBit = CodeUtils.createImage(str, mBinding.ivQrCode.getWidth(), mBinding.ivQrCode.getHeight(), logo);
        if (codeBit != null)
            mBinding.ivQrCode.setImageBitmap(codeBit);
    }

    public static void startBy(BaseActivity activity){
        activity.startActivity(new Intent(activity, OtherJoinSyncActivity.class));
    }


    @Override
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.btnSavePic:
                //保存二维码
                FileUtil.SaveImageToSysAlbum(this, mBinding.ivQrCode);
                break;

        }
    }
}
