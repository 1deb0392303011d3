/*
 * Runs the traffic-card opening screen: a banner of three pictures with tips and a progress bar
 * while server-issued command sets are relayed to the watch. getOperationNextCommandJson fetches
 * each next command set and passes it to the control helper's setNfcCmds. On "EOF" it sends the
 * ending 255 code and calls getOpenCardList, which disables every other listed card, enables this
 * one, sends the city code and queries the card number and balance. openCardSuccess opens the
 * success screen when the balance is positive; otherwise a 150 s handler timeout opens it anyway.
 * A failed or erroring request sends 255, shows a toast and closes the screen.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityOpenCardBannerBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.CardNo;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class OpenCardBannerVm extends BaseVm<OpenCardBannerActivity> {
    private ActivityOpenCardBannerBinding binding;
    private Context mContext;
    /**
     * The card being opened, from the intent; later steps copy validity, balance and enabled state
     * into it.
     */
    private TrafficCard.Card card;
    private String title;
    /**
     * Progress bar value, raised by 10 per timer tick.
     */
    private int progress;
    private CardRepository mCardRepository;
    private int payMoney;
    private List<TrafficCard.Card> trafficCards;
    private boolean isEnable;
    private int num=0;//一卡通数量
    private static final int TIME_OUT = 1;
    private List<Integer> resPics;

    public OpenCardBannerVm(OpenCardBannerActivity context) {
        super(context);
        binding = context.mBinding;
        mContext = context;
        mCardRepository = new CardRepository();
        card = (TrafficCard.Card) context.getIntent().getSerializableExtra("card");
        payMoney = context.getIntent().getIntExtra("payMoney", 0);
        // Uses the card's remark as the title, or the generic traffic card string when the card or
        // its remark is missing.
        if (card != null && !TextUtils.isEmpty(card.remark)) {
            title = card.remark;
        } else {
            title = context.getStr(R.string.traffic_card);
        }
    }

    public void showBanner(){
        mActivity.setTitle(title);

        resPics = new ArrayList<>();
        resPics.add(R.mipmap.picture_bg01_slice);
        resPics.add(R.mipmap.picture_bg02_slice);
        resPics.add(R.mipmap.picture_bg03_slice);

        IndicatorConfig indicatorConfig = new IndicatorConfig();
        indicatorConfig.getMargins().bottomMargin = DeviceUtil.dip2px(60);
        binding.bannerCard
                .addBannerLifecycleObserver(mActivity)
                .setAdapter(new BannerImageAdapter<Integer>(resPics) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                        holder.imageView.setImageResource(resPics.get(position));
                    }
                })
                .setIndicator(new CircleIndicator(mActivity))
                .setIndicatorNormalColorRes(R.color.white_8c)
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorSpace(DeviceUtil.dip2px(7))
                .setIndicatorMargins(indicatorConfig.getMargins())
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Pages 0 to 2 each set one tip; any other position leaves the text as it
                        // is.
                        switch (position){
                            case 0:
                                binding.tvTip.setText(mActivity.getStr(R.string.opening_tip1));
                                break;
                            case 1:
                                binding.tvTip.setText(mActivity.getStr(R.string.opening_tip2));
                                break;
                            case 2:
                                binding.tvTip.setText(mActivity.getStr(R.string.opening_tip3));
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                ;

        // Each tick adds 10, so ten ticks take the bar from 0 to 100.
        RxHelper.interval(100, 1000, 10, new RxHelper.IIntervalListener() {
            @Override
            public void onNext(long second) {
                progress += 10;
                binding.progressbar.setProgress(progress);
            }
        });
    }

    /**
     * 如果需要下一步指令集，调用此方法下发
     */
    public void getOperationNextCommandJson(OperationNextCommandJson param) {
        if (param != null) {
            // Each step gets a new repository, and getOpenCardList later uses that same one.
            mCardRepository = new CardRepository();
            mCardRepository.getOperationCommandNext(mActivity, param, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson operationCommandJson) {
                    OperationCommand operationCommand = operationCommandJson.getData();
                    if (operationCommand != null) {
                        LogUtil.d("wl", "服务器返回下一步指令集：" + operationCommand.toString() + ", NFC主操作码：" + CardRepository.nfcOperationCode);
                        //255表示指令执行完毕，无需再下发指令
                        if (!operationCommand.getNext_step().equals("EOF")) {
                            // The array holds the command set, the main NFC operation code and a
                            // status: 0 goes with a command to run, 255 with null to end the
                            // sequence.
                            mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{operationCommandJson.getData(), CardRepository.nfcOperationCode, 0});
                            // Steps after this one are marked as not the first opening step.
                            mCardRepository.setIsFirstOpenCard(false);
                        } else {
                            mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{null, CardRepository.nfcOperationCode, 255});
                            getOpenCardList();
                        }
                    }
                }

                @Override
                public void onFailed(OperationCommandJson operationCommandJson) {
                    super.onFailed(operationCommandJson);
                    LogUtil.d("wl", "服务器返回下一步指令集失败");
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
     * 获取已开通的卡列表
     */
    private void getOpenCardList() {
        // The timeout is armed before the request, so it still fires if the list never arrives or
        // has no data; only openCardSuccess with a positive balance removes it.
        mHandler.sendEmptyMessageDelayed(TIME_OUT, 150000);

        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson cardListJson) {
                if (cardListJson == null || cardListJson.getData() == null) {
                    return;
                }
                if (cardListJson.getData().nfc != null && cardListJson.getData().nfc.size() > 0) {
                    trafficCards = cardListJson.getData().nfc;
                    num = trafficCards.size();
                    for (TrafficCard.Card trafficCard : trafficCards) {
                        // Every listed card other than this one, NFC and mifare alike, is disabled
                        // before enableCard turns this one on.
                        if (!trafficCard.aid.equals(card.aid)) {
                            mCardRepository.setCardStatus(mActivity, trafficCard.aid, false);
                        }
                    }
                }
                if (cardListJson.getData().mifare != null && cardListJson.getData().mifare.size() > 0) {
                    for (DoorCard.Card doorCard : cardListJson.getData().mifare) {
                        if (!doorCard.aid.equals(card.aid)) {
                            mCardRepository.setCardStatus(mActivity, doorCard.aid, false);
                        }
                    }
                }
                enableCard();
                mCardRepository.sendCityCodeToDevice(mActivity, cardListJson);
                getOpenCardInfo();
            }
        });
    }

    /**
     * 启用该交通卡
     */
    private void enableCard() {
        mCardRepository.setCardStatus(mActivity, card.aid, true);
    }

    public void operationFailed() {
        // Sends the same ending code 255 as the EOF path before the toast and finish.
        mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{null, CardRepository.nfcOperationCode, 255});
        Toast.makeText(mActivity, mActivity.getStr(R.string.open_card_fail), Toast.LENGTH_SHORT).show();
        mActivity.finish();
    }

    private void getOpenCardInfo() {
        // For the one aid named here, the card number comes from the server, and a non-empty
        // number records a recharge with orderNo, the validity, payMoney and 2. Every other aid
        // asks the watch for its number.
        if ("A00000063201010510009156000014A1".equals(card.aid)) {
            mCardRepository.getCardNo(mActivity, card.appCode, new HttpCallback<CardNo>() {
                @Override
                public void onNext(CardNo cardNo) {
                    if (cardNo != null && !TextUtils.isEmpty(cardNo.getData())) {
                        mCardRepository.addRecharge(mActivity, CardRepository.orderNo, card.validPeriod, payMoney, 2, new HttpCallback<BaseResult>() {
                            @Override
                            public void onNext(BaseResult result) {
                            }
                        });
                    }
                }
            });
        } else {
            mCardRepository.queryCardNumber(mActivity, card.aid);
        }
        // The balance is queried in both branches.
        mCardRepository.queryCardBalance(mActivity, card.aid);
    }

    public void openCardSuccess(TrafficCard.Card openedCard){
        if (!TextUtils.isEmpty(openedCard.validPeriod)) {
            StringBuffer date = new StringBuffer();
            // Splits the value as 4, 2 and the rest: "12345678" becomes "1234/56/78". It needs at
            // least six characters.
            date.append(openedCard.validPeriod.substring(0, 4)).append("/")
                    .append(openedCard.validPeriod.substring(4, 6)).append("/")
                    .append(openedCard.validPeriod.substring(6));
            card.validPeriod = date.toString();
        }
        card.balance = openedCard.balance;
        // A zero balance is still copied into the card but neither cancels the timeout nor leaves
        // the screen.
        if (openedCard.balance > 0) {
            mHandler.removeMessages(TIME_OUT);
            card.isEnable = true;
            OpenCardSuccessActivity.startBy(mActivity, card, payMoney, true);
        }
    }

    /**
     * Uses the looper of the thread that builds this view model; its only message is the 150 s
     * opening timeout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    // A screen already closing does not open the success screen.
                    if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                        break;
                    }
                    try {
                        // On timeout the card is marked enabled and the success screen opens just
                        // as it does for a positive balance, without checking the balance.
                        card.isEnable = true;
                        OpenCardSuccessActivity.startBy(mActivity, card, payMoney, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
