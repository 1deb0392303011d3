/*
 * Drives the copy-card check screen: startCheck hands the check to CardRepository, and startCopy
 * asks the server for the first set of card commands for an existing card. When those commands
 * arrive, it opens the door-card banner screen and passes the commands to the activity's control
 * helper. Both failure paths end in the same operation-failed toast.
 */
package com.caldatro.haylou.ui.device.card.vm;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityStartCheckBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.CopyCardCheckActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardBannerActivity;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ToastUtil;

public class CopyCardCheckVm extends BaseVm<CopyCardCheckActivity> {

    private ActivityStartCheckBinding binding;
    private CardRepository mCardRepository;

    public CopyCardCheckVm(CopyCardCheckActivity mActivity) {
        super(mActivity);
        this.binding = mActivity.mBinding;
        mCardRepository = new CardRepository();
    }

    public void startCheck() {
        mCardRepository.startCheck(mActivity);
    }

    /**
     * oldAid is passed through unchanged with the fixed "issue" operation and the value 5; nothing
     * is requested when showNotConnectDevice() returns true.
     */
    public void startCopy(String oldAid) {
        if (!mActivity.showNotConnectDevice()) {
            mCardRepository.getAccessCardOperationCmdStart(mActivity, "issue",
                    5, oldAid, new HttpCallback<OperationCommandJson>() {
                        @Override
                        public void onNext(OperationCommandJson data) {
                            // An empty response, or one without data, does nothing: no screen
                            // opens and no toast shows.
                            if (data != null && data.getData() != null) {
                                //打开门卡提示页并下发第一条指令
                                DoorCardBannerActivity.startBy(mActivity);
                                // The commands go out with the shared
                                // CardRepository.nfcOperationCode and 1, where the later steps in
                                // DoorCardBannerVm use 0 and its closing call uses 255.
                                mActivity.getControlHelper().setNfcCmds(mActivity, data.getData(), CardRepository.nfcOperationCode, 1);
                            }
                        }

                        @Override
                        public void onFailed(OperationCommandJson data) {
                            super.onFailed(data);
                            ToastUtil.showShortToast(mActivity.getStr(R.string.operation_failed));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtil.showShortToast(mActivity.getStr(R.string.operation_failed));
                        }
                    });
        }
    }
}
