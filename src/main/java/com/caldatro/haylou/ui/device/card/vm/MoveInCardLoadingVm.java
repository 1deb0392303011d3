/*
 * Runs the screen shown while a transit card is moved onto the watch. The constructor reads the
 * card from the intent, and showLoading starts the animation and the progress bar and requests the
 * shift-in order. When that order carries no signed data, the first command set is fetched and
 * handed to the activity's control helper. Each later set comes back through
 * getOperationNextCommandJson until the server answers with next_step "EOF", which opens the
 * success screen. Every error or failed callback ends in moveFailOrError, and the static
 * CardRepository.orderNo is shared beyond this instance.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityMoveInCardLoadingBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfoJson;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.LogUtil;

public class MoveInCardLoadingVm extends BaseVm<MoveInCardLoadingActivity> {
    private String title;
    private TrafficCard.Card card;
    private CardRepository mCardRepository;
    private ActivityMoveInCardLoadingBinding binding;
    private int progress;

    /**
     * The card comes from the "card" extra and decides the title, falling back to the traffic_card
     * string when it is absent or has no city name; showLoading later reads card.appCode and
     * card.orderNo, so it needs that extra.
     */
    public MoveInCardLoadingVm(MoveInCardLoadingActivity activity) {
        super(activity);
        binding = activity.mBinding;
        card = (TrafficCard.Card) mActivity.getIntent().getSerializableExtra("card");

        if (card != null && !TextUtils.isEmpty(card.cityName)) {
            title = card.cityName;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    public void showLoading() {
        binding.tvCardTitle.setText(title);

        AnimationSet animationSet = new AnimationSet(true);
        // The card image slides 540 units right while fading from full to half opacity; both parts
        // last 2000 ms and restart forever, so they stay in step, and AnimationSet(true) makes
        // them share one interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 540, 0, 0);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setDuration(2000);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        binding.ivCard.startAnimation(animationSet);


        // 获取转入卡订单数据
        mCardRepository = new CardRepository();
        // Only a successful order reply leads on to the NFC command sets; onError and onFailed
        // both end the screen through moveFailOrError.
        mCardRepository.getCardShiftOrder(mActivity, "07", card.appCode, 0, 0, 0, 5, "13000000000", card.orderNo, new HttpCallback<CardOrderInfoJson>() {
            @Override
            public void onNext(CardOrderInfoJson json) {
                // The order number is stored in a static field of CardRepository, so it outlives
                // this view model and any later repository instance can read it.
                CardRepository.orderNo = json.getData().getSnb_order_no();
                // 没有签名数据时获取指令集并发送NFC指令
                if (TextUtils.isEmpty(json.getData().getSigned_data())) {
                    // This branch runs only when the order has no signed data; when signed data is
                    // present, no command set is requested here.
                    mCardRepository.getOperationCommandStart(mActivity, "13000000000", card.appCode, "shiftin", json.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                        @Override
                        public void onNext(OperationCommandJson json) {
                            if (json != null && json.getData() != null) {
                                // The first set goes to the control helper with a last argument of
                                // 1, while every set after it uses 0; a reply with null json or
                                // null data sends nothing and starts no failure path.
                                mActivity.getControlHelper().setNfcCmds(mActivity, json.getData(), CardRepository.nfcOperationCode, 1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            moveFailOrError();
                        }

                        @Override
                        public void onFailed(OperationCommandJson json) {
                            super.onFailed(json);
                            moveFailOrError();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                moveFailOrError();
            }

            @Override
            public void onFailed(CardOrderInfoJson json) {
                super.onFailed(json);
                moveFailOrError();
            }
        });

        // 激进的进度条
        RxHelper.interval(100, 1000, 10, new RxHelper.IIntervalListener() {
            @Override
            public void onNext(long time) {
                // The counter is never reset in this class, so each tick adds 10 and after ten
                // ticks the bar reads 100.
                progress = progress + 10;
                binding.progressbar.setProgress(progress);
            }
        });
    }

    // 处理下一步指令集
    public void getOperationNextCommandJson(OperationNextCommandJson json) {
        // A null json does nothing, and each call builds a new CardRepository for its request.
        if (json != null) {
            new CardRepository().getOperationCommandNext(mActivity, json, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson json) {
                    OperationCommand data = json.getData();
                    if (data != null) {
                        LogUtil.d("wl", "服务器返回下一步指令集：" + data.toString());
                        // Any step other than "EOF" forwards the new commands. "EOF" sends null
                        // commands with 0xff and then opens the success screen with the same card.
                        // A reply with null data does neither.
                        if (!data.getNext_step().equals("EOF")) {
                            mActivity.getControlHelper().setNfcCmds(mActivity, json.getData(), CardRepository.nfcOperationCode, 0);
                        } else {
                            mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 0xff);
                            MoveInCardSuccessActivity.startBy(mActivity, card);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    moveFailOrError();
                }

                @Override
                public void onFailed(OperationCommandJson json) {
                    super.onFailed(json);
                    moveFailOrError();
                }
            });
        }
    }

    public void moveFailOrError() {
        // The helper gets null commands with 0xff before the "迁入失败" toast is shown and the
        // activity finishes, the same call the EOF path makes.
        mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 0xff);
        Toast.makeText(mActivity, "迁入失败", Toast.LENGTH_SHORT).show();
        mActivity.finish();
    }
}
