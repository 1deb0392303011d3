package com.caldatro.haylou.ui.main.home.card;

import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.CardBean;

import java.util.List;

/**
 * The home cards: their names (refreshed from the strings by CardConfigImpl, indexed by CARD_CONFIG)
 * and icons, and the user's choice and order of them.
 */
public interface CardConfig {
    enum CARD_CONFIG {STEP, SPORT, HEART_RATE, SLEEP, WEIGHT}

    String[] CARD_NAMES = new String[CARD_CONFIG.values().length];

    int[] CARD_ICONS = {R.mipmap.icon_home_step, R.mipmap.icon_card_sport_list, R.mipmap.icon_heart_home,
            R.mipmap.icon_card_sleep, R.mipmap.icon_weight_slice};

    View getCardByName(BaseFunActivity context, String name);

    boolean saveCards(List<CardBean> titles);

    List<CardBean> getAddCards();

    List<CardBean> getDelCards();

    List<Integer> getMainCardList();

    List<Integer> getInvisibleCardList();
}
