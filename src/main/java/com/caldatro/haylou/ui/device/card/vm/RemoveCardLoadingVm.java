/*
 * Runs traffic card removal ("shiftout"). A timed progress bar animates while the server creates a
 * removal order. Server command batches then go to the watch until the server answers "EOF", which
 * closes the session and opens the removal success screen. A failure after the order exists ends
 * the NFC session with null commands and 255. Every failure path shows the check-out failed toast
 * and finishes the activity. Follow-up batches arrive through getOperationNextCommandJson, which
 * reuses the card from the intent.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityRemoveCardLoadingBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfoJson;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.LogUtil;

public class RemoveCardLoadingVm extends BaseVm<RemoveCardLoadingActivity> {

    private CardRepository mCardRepository;
    private ActivityRemoveCardLoadingBinding binding;
    private String title;
    /**
     * This stays an empty string, since nothing in this class assigns it. It is still sent with
     * both the order and the command requests.
     */
    private String phone = "";
    /**
     * Raised by 10 on each timer tick. It does not track how far the removal has actually gone.
     */
    private int progress;
    /**
     * The card comes from the "card" intent extra. showLoading dereferences it.
     */
    private TrafficCard.Card card;

    public RemoveCardLoadingVm(RemoveCardLoadingActivity activity) {
        super(activity);
        this.binding = activity.mBinding;
        card = (TrafficCard.Card) activity.getIntent().getSerializableExtra("card");
        // The title is the card remark when one is present; otherwise it is the generic traffic
        // card string.
        if (card != null && !TextUtils.isEmpty(card.remark)) {
            title = card.remark;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    public void showLoading() {
        binding.tvCardTitle.setText(title);
        // Each tick adds 10 to progress and updates the bar. Reaching 100 has an empty branch, so
        // nothing else happens there.
        RxHelper.interval(100, 1000, 10,
                new RxHelper.IIntervalListener() {
                    @Override
                    public void onNext(long number) {
                        progress += 10;
                        binding.progressbar.setProgress(progress);
                        if (progress == 100) {
                        }
                    }
                });
        mCardRepository = new CardRepository();

        // The order passes 0 for all three numeric amounts and 4 in the position where the top-up
        // flow passes 2.
        mCardRepository.getCardOrder(mActivity,
                "07",
                card.appCode,
                0,
                0,
                0,
                4,
                phone,
                new HttpCallback<CardOrderInfoJson>() {

                    @Override
                    public void onNext(CardOrderInfoJson cardOrderInfoJson) {
                        // The order number is stored on the repository. The first "shiftout" batch
                        // for that order is then requested and sent with 1.
                        mCardRepository.orderNo = cardOrderInfoJson.getData().getSnb_order_no();

                        mCardRepository.getOperationCommandStart(mActivity, phone, card.appCode,
                                "shiftout",
                                cardOrderInfoJson.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {

                                    @Override
                                    public void onNext(OperationCommandJson operationCommandJson) {
                                        if (operationCommandJson != null && operationCommandJson.getData() != null) {

                                            mActivity.getControlHelper()
                                                    .setNfcCmds(mActivity, operationCommandJson.getData(),
                                                            CardRepository.nfcOperationCode, 1);
                                        }
                                    }

                                    @Override
                                    public void onFailed(OperationCommandJson operationCommandJson) {
                                        super.onFailed(operationCommandJson);
                                        // The session is ended before the activity finishes, so
                                        // the watch is not left waiting for commands.
                                        mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
                                        Toast.makeText(mActivity,
                                                mActivity.getStr(R.string.check_out_failed),
                                                Toast.LENGTH_SHORT).show();
                                        mActivity.finish();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
                                        Toast.makeText(mActivity,
                                                mActivity.getStr(R.string.check_out_failed),
                                                Toast.LENGTH_SHORT).show();
                                        mActivity.finish();
                                    }
                                });
                    }

                    // If the order itself fails, no NFC session exists yet, so the code only shows
                    // a toast and finishes.
                    @Override
                    public void onFailed(CardOrderInfoJson cardOrderInfoJson) {
                        super.onFailed(cardOrderInfoJson);
                        Toast.makeText(mActivity,
                                mActivity.getStr(R.string.check_out_failed),
                                Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(mActivity,
                                mActivity.getStr(R.string.check_out_failed),
                                Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    }
                });
    }

    /**
     * 服务器返回的下一步指令集
     *
     * @param json
     */
    public void getOperationNextCommandJson(OperationNextCommandJson json) {
        // A null json is ignored. Each follow-up request uses a fresh CardRepository.
        if (json != null) {
            new CardRepository().getOperationCommandNext(mActivity, json, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson operationCommandJson) {
                    OperationCommand data = operationCommandJson.getData();
                    if (data != null) {
                        LogUtil.d("wl", "服务器返回下一步指令集：" + data.toString());
                        // A non-EOF step is forwarded with 0. "EOF" closes the session with null
                        // and 255 and opens the success screen for this card.
                        if (!data.getNext_step().equals("EOF")) {
                            mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 0);
                        } else {
                            // 移卡完成，结束连接
                            mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
                            RemoveCardSuccessActivity.startBy(mActivity, card);
                        }
                    }
                }

                @Override
                public void onFailed(OperationCommandJson operationCommandJson) {
                    super.onFailed(operationCommandJson);
                    removeFailOrError();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    removeFailOrError();
                }
            });
        }
    }

    /**
     * The shared failure path for follow-up batches: it closes the session, shows a toast and
     * finishes the activity.
     */
    public void removeFailOrError() {
        mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
        Toast.makeText(mActivity, mActivity.getStr(R.string.check_out_failed), Toast.LENGTH_SHORT).show();
        mActivity.finish();
    }
}
