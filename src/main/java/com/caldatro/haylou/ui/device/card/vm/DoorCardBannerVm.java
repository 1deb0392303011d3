/*
 * Runs the waiting screen shown while a door card is written to the device over NFC. showBanner
 * shows two tip pictures and ticks a progress bar, while getAccessCardOperationCmdNext forwards
 * each device step to the server and passes the server's next commands back to the device until
 * the server answers "success". On success it records the card, sets every other listed card to
 * false, enables the new one and sends city codes, and operationSucceed then opens the success
 * screen. On a server failure, operationFailed sends the 255 call and finishes the screen, and the
 * aid and appCode fields carry the finished card from the success answer to the success screen.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityDoorCardBannerBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.DoorCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DoorCardBannerVm extends BaseVm<DoorCardBannerActivity> {

    private ActivityDoorCardBannerBinding binding;
    private List<Integer> resPics;
    private Context mContext;
    private CardRepository mCardRepository;
    private int num = 0;
    /**
     * Starts at 0 and grows by 10 on each interval tick in showBanner.
     */
    private int progress;
    /**
     * Set from the server's success answer; getOpenCardList compares every listed card against it,
     * and enableCard turns it on.
     */
    private String aid;
    private String appCode;
    private boolean isEnable;
    private List<DoorCard.Card> doorCards;
    /**
     * Message code for the delayed call to operationSucceed that getOpenCardList schedules.
     */
    private static final int TIME_OUT = 1;
    /**
     * Runs operationSucceed when the TIME_OUT message arrives; other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_OUT) {
                operationSucceed();
            }
        }
    };

    public DoorCardBannerVm(DoorCardBannerActivity mContext) {
        super(mContext);
        this.binding = mContext.mBinding;
        this.mContext = mContext;
        mCardRepository = new CardRepository();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending TIME_OUT message so operationSucceed cannot run after the screen is
        // destroyed.
        mHandler.removeMessages(TIME_OUT);
    }

    public void showBanner() {
        // There are two pictures, so the page listener below handles positions 0 and 1 only.
        resPics = new ArrayList<>();
        resPics.add(R.mipmap.icon_copy_card_bg1);
        resPics.add(R.mipmap.icon_copy_card_bg2);

        IndicatorConfig config = new IndicatorConfig();
        // The 60dp bottom margin is converted to pixels and reused for the indicator margins
        // below.
        config.getMargins().bottomMargin = DeviceUtil.dip2px(60);

        binding.bannerCard
                .addBannerLifecycleObserver(mActivity)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<Integer>(resPics) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                        holder.imageView.setImageResource(data);
                    }
                })
                .setIndicator(new CircleIndicator(mActivity))
                .setIndicatorNormalColorRes(R.color.white_8c)
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorSpace(DeviceUtil.dip2px(7))
                .setIndicatorMargins(config.getMargins())
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each page sets its own tip text; any other position leaves the text
                        // unchanged.
                        switch (position) {
                            case 0:
                                binding.tvTip.setText(mActivity.getStr(R.string.door_card_tip));
                                break;
                            case 1:
                                binding.tvTip.setText(mActivity.getStr(R.string.door_card_tip3));
                                break;

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        long delay = 100;
        // Each tick adds 10, so starting from 0 the bar reaches 100 after ten ticks.
        RxHelper.interval(delay, 1000, 10, new RxHelper.IIntervalListener() {
            @Override
            public void onNext(long l) {
                progress += 10;
                binding.progressbar.setProgress(progress);
            }
        });
    }

    //启用当前门卡
    private void enableCard() {
        // Only the card from the success answer is set to true; the other cards are set to false
        // in getOpenCardList before this runs.
        mCardRepository.setCardStatus(mActivity, aid, true);
    }

    /**
     * 请求Server 下一步的指令集
     */
    public void getAccessCardOperationCmdNext(OperationNextCommandJson msg) {
        // A null message is ignored, with no request and no failure handling.
        if(msg != null) {
            // The field is replaced by a new repository, and the later calls for this card
            // (recording, listing, enabling) all go through this new instance.
            mCardRepository = new CardRepository();
            mCardRepository.getAccessCardOperationCmdNext(mActivity, msg, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson data) {
                    OperationCommand commands = data.getData();
                    if(commands != null) {
                        //有指令集
                        LogUtil.d("wl", "服务器返回下一步指令集：" + commands.toString() + ", NFC主操作码：" + CardRepository.nfcOperationCode);

                        // Any next_action other than "success" means more steps: the commands go
                        // to the device with 0, and this method does nothing else.
                        if (!commands.getNext_action().equals("success")) {
                            mActivity.getControlHelper().setNfcCmds(mActivity, data.getData(), CardRepository.nfcOperationCode, 0);
                        }
                        else{
                            //操作完成
                            aid = commands.getAid();
                            appCode = commands.getAppCode();
                            mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
                            // The record uses the appCode from the device message, not the one
                            // just copied from the server answer.
                            addDoorCardRecord(msg.getAppCode());
                            getOpenCardList();
                        }
                    }
                }

                @Override
                public void onFailed(OperationCommandJson data) {
                    super.onFailed(data);
                    LogUtil.d("wl", "服务器返回下一步指令集失败");
                    // Both a rejected answer and a transport error end the whole flow through
                    // operationFailed.
                    operationFailed();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.d("wl", "服务器返回下一步指令集错误");
                    operationFailed();
                }
            });
        }
    }

    /**
     * The result is ignored on success; on a rejected answer or an error, the appCode is stored
     * with SpUtil.setAddNfcAppCode instead of being dropped.
     */
    private void addDoorCardRecord(String appCode) {
        mCardRepository.addDoorCardRecord(mActivity, appCode, new HttpCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {

            }

            @Override
            public void onFailed(BaseResult data) {
                super.onFailed(data);
                SpUtil.setAddNfcAppCode(appCode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SpUtil.setAddNfcAppCode(appCode);
            }
        });
    }

    private void getOpenCardList() {
        // The timeout is scheduled before the list request, so operationSucceed still runs after
        // 150000 ms even if the list call never reaches onNext.
        mHandler.sendEmptyMessageDelayed(TIME_OUT, 150000);
        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson data) {
                if (data != null && data.getData() != null) {
                    if (data.getData().nfc != null && data.getData().nfc.size() > 0) {
                        List<TrafficCard.Card> nfcCards = data.getData().nfc;
                        num = nfcCards.size();
                        //将其他nfc门卡都设为不开门状态
                        for (TrafficCard.Card bean : nfcCards) {
                            // Example: with cards A and B listed and aid B, only A is set to false
                            // here; B is left for enableCard.
                            if(!bean.aid.equals(aid)) {
                                mCardRepository.setCardStatus(mActivity, bean.aid, false);
                            }
                        }
                    }

                    if (data.getData().mifare != null && data.getData().mifare.size() > 0) {
                        List<DoorCard.Card> mifareCards = data.getData().mifare;
                        //将其他mifare门卡都设为不开门状态
                        for (DoorCard.Card bean : mifareCards) {
                            if(!bean.aid.equals(aid)) {
                                mCardRepository.setCardStatus(mActivity, bean.aid, false);
                            }
                        }
                    }
                    // This runs even when both lists are empty, so the new card is enabled in
                    // every case that reaches here.
                    enableCard();
                    mCardRepository.sendCityCodeToDevice(mActivity, data);
                }
            }
        });
    }

    /**
     * 操作失败
     */
    public void operationFailed() {
        // Sends the same 255 call with no commands that the success path uses, then shows the
        // failure toast and closes this screen.
        mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
        Toast.makeText(mActivity, mActivity.getStr(R.string.open_card_fail), Toast.LENGTH_SHORT).show();
        mActivity.finish();
    }

    /**
     * 操作成功
     */
    public void operationSucceed() {
        // Removing the pending TIME_OUT first keeps a direct call from being followed by a second
        // one when the timeout fires.
        mHandler.removeMessages(TIME_OUT);
        // The success screen opens after the 1000 timer, not at once.
        RxHelper.timer(1000, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // DoorCard.Card is an inner class, so a DoorCard instance is needed to create it;
                // only aid and appCode are filled in for the success screen.
                DoorCard doorCard = new DoorCard();
                DoorCard.Card mDoorCard = doorCard.new Card();
                mDoorCard.aid = aid;
                mDoorCard.appCode = appCode;
                DoorCardSuccessActivity.startBy(mActivity, mDoorCard);
            }
        });
    }
}
