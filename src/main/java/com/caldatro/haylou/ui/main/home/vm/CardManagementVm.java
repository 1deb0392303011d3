/*
 * Turns card type ids from CardConfigImpl into CardBean entries for a card-management screen and
 * saves the chosen home-screen order. Types 0 to 4 each map to a title string, an icon and a flag,
 * and other ids become null. The constructor reads the home-screen list once, and saveMainCardList
 * compares the new order against that snapshot. It writes to SPHelper only when their JSON forms
 * differ.
 */
package com.caldatro.haylou.ui.main.home.vm;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.CardBean;
import com.caldatro.haylou.ui.main.home.CardManagementActivity;
import com.caldatro.haylou.ui.main.home.card.CardConfigImpl;
import com.caldatro.haylou.utils.GsonUtil;
import com.caldatro.haylou.utils.sp.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片显示管理（V + VM）
 */
public class CardManagementVm extends BaseVm<CardManagementActivity> {

    private final CardConfigImpl mCardConfig;

    /**
     * 当前显示卡片的种类
     */
    private List<Integer> mMainCardList;

    /**
     * mMainCardList is a snapshot taken here and not updated by saveMainCardList, so later saves
     * compare against the list loaded at construction.
     */
    public CardManagementVm(CardManagementActivity activity) {
        super(activity);
        mCardConfig = new CardConfigImpl();
        mMainCardList = mCardConfig.getMainCardList();
    }

    /**
     * 获取当前首页显示的卡片信息集合
     */
    public List<CardBean> getMainCardList() {
        List<CardBean> list = new ArrayList<>();
        // Unknown type ids become null entries in the returned list.
        for (Integer info : mMainCardList) {
            CardBean temp = formatType2CardBean(info);
            list.add(temp);
        }
        return list;
    }

    /**
     * 获取不显示卡片的信息集合
     */
    public List<CardBean> getInvisibleCardList() {
        // Unlike the main list, the hidden list is read from the config again on each call.
        List<Integer> cardList = mCardConfig.getInvisibleCardList();
        List<CardBean> list = new ArrayList<>();
        for (Integer info : cardList) {
            CardBean temp = formatType2CardBean(info);
            list.add(temp);
        }
        return list;
    }

    /**
     * 根据类型转换为卡片的实体，未知类型返回 null
     */
    private CardBean formatType2CardBean(int type) {
        // The last argument is false only for type 0 and true for types 1 to 4.
        switch (type) {
            case 0: // 步数
                return new CardBean(type, HyApplication.mApp.getString(R.string.step_num), R.mipmap.icon_step_slice, false);

            case 1: // 心率
                return new CardBean(type, HyApplication.mApp.getString(R.string.card_heat_rate_title), R.mipmap.icon_heart_rate, true);

            case 2: // 睡眠
                return new CardBean(type, HyApplication.mApp.getString(R.string.card_sleep_title), R.mipmap.icon_sleep, true);

            case 3: // 血氧
                return new CardBean(type, HyApplication.mApp.getString(R.string.watch_menu_spo2), R.mipmap.icon_card_spo2, true);

            case 4: // 体重
                return new CardBean(type, HyApplication.mApp.getString(R.string.weight), R.mipmap.icon_weight_slice, true);

            default:
                return null;
        }
    }

    /**
     * 保存首页显示的卡片
     * @return 是否变化
     */
    public boolean saveMainCardList(List<CardBean> list) {
        // Every element must be non-null, because its type is read directly, and types keep the
        // list's order.
        List<Integer> types = new ArrayList<>();
        for (CardBean bean : list) {
            types.add(bean.type);
        }

        // The JSON comparison is order-sensitive, so the same cards in a new order count as a
        // change and are saved.
        if (TextUtils.equals(GsonUtil.toJson(mMainCardList), GsonUtil.toJson(types))) {
            // 如果卡片显示无变化，不保存
            return false;

        } else {
            SPHelper.saveMainCardList(types);
            return true;
        }
    }

}
