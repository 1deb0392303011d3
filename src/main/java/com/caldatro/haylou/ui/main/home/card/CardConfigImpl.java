/*
 * Maps card names to card views and stores the user's chosen cards in shared preferences as one
 * comma-joined string, tagged with the system language. getAddCards reads that string back. When
 * the stored language differs from the current one, it discards the string and reloads the
 * inherited CARD_NAMES array from string resources. getDelCards returns the names missing from the
 * stored string. getMainCardList and getInvisibleCardList work on integer card ids 1 to 4, and the
 * invisible list is the full set minus the main list.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.text.TextUtils;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.CardBean;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SPHelper;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class CardConfigImpl implements CardConfig {
    @Override
    public View getCardByName(BaseFunActivity context, String name) {
        // Each branch compares against the name at the enum's ordinal index, and CARD_NAMES can be
        // rewritten by updateCardNames. Only the step, sport and weight names produce a view; any
        // other name, including null, returns null.
        if (CARD_NAMES[CARD_CONFIG.STEP.ordinal()].equals(name)) {
            return new CardStep(context);
        } else if (CARD_NAMES[CARD_CONFIG.SPORT.ordinal()].equals(name)) {
            return new CardSport(context);
        } else if (CARD_NAMES[CARD_CONFIG.WEIGHT.ordinal()].equals(name)) {
            return new CardWeight(context);
        }
        return null;
    }

    @Override
    public boolean saveCards(List<CardBean> titles) {
        // Appends a comma after each title and trims the last one, so titles A-1 and B-0 give
        // "A-1,B-0"; an empty list gives "".
        String card_content = "";
        for (CardBean card : titles) {
            card_content += card.getTitle() + ",";
        }
        if (card_content.length() > 0) {
            card_content = card_content.substring(0, card_content.length() - 1);
        }
        // Returns false without writing when the joined string equals the stored one, so callers
        // can tell whether anything changed.
        if (SpUtil.getString("card_add", "").equals(card_content)) {
            return false;
        } else {
            SpUtil.put("card_add", card_content);
            // The language is stored alongside the list so that getAddCards can detect a later
            // locale change.
            SpUtil.put("card_add_language",CommonUtil.getSysLanguage());
            return true;
        }

    }

    @Override
    public List<CardBean> getAddCards() {
        String content = "";
        List<CardBean> list = new ArrayList<>();
        content = SpUtil.getString("card_add", "");
        String oldLanguage = CommonUtil.getSysLanguage();
        String newLanguage = SpUtil.getString("card_add_language", "");
        // If the language differs from the one recorded by saveCards, the stored string is ignored
        // and the names are reloaded, so the default list below is built in the current language.
        if (!oldLanguage.equals(newLanguage)) {
            content = "";
            updateCardNames();
        }
        if (TextUtils.isEmpty(content)) {
            for (int i = 0; i < CARD_NAMES.length; i++) {
                String name = CARD_NAMES[i];
                // Each name must hold a dash followed by an integer, and a value of 1 after the
                // first dash sets the flag: "Steps-1" gives true and "Sleep-0" gives false. A name
                // without a dash throws ArrayIndexOutOfBoundsException, and a non-numeric part
                // throws NumberFormatException.
                CardBean card = new CardBean(name, 0, Integer.parseInt(name.split("-")[1]) == 1);
                list.add(card);
            }
        } else {
            // Splitting the stored string keeps the order in which the cards were saved.
            String[] split = content.split(",");
            for (String name : split) {
                CardBean card = new CardBean(name, 0, Integer.parseInt(name.split
                        ("-")[1]) == 1);
                list.add(card);
            }
        }
        LogUtil.d("getAddCards", "  = " + list.size());
        return list;
    }

    /**
     * add 注意 i 与 icon 要对应
     */
    @Override
    public List<CardBean> getDelCards() {
        String content = "";
        List<CardBean> list = new ArrayList<>();
        content = SpUtil.getString("card_add", "");
        // With nothing stored, this returns an empty list rather than all cards.
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < CARD_NAMES.length; i++) {
                String name = CARD_NAMES[i];
                // This is a substring search over the joined string, not a comparison with each
                // stored item.
                if (!content.contains(name)) {
                    CardBean card = new CardBean(name, CARD_ICONS[i], Integer
                            .parseInt(name.split("-")[1]) == 1);
                    list.add(card);
                }
            }
        }
        return list;
    }

    @Override
    public List<Integer> getMainCardList() {
        // A null from SPHelper falls back to all four ids.
        List<Integer> list = SPHelper.getMainCardList();
        if (list == null) {
            list = createAllCardList();
        }
        return list;
    }

    @Override
    public List<Integer> getInvisibleCardList() {
        List<Integer> cardList = getMainCardList();
        List<Integer> allCards = createAllCardList();
        if (cardList != null) {
            // removeAll drops every occurrence of each main id, so main [1, 3] leaves [2, 4].
            allCards.removeAll(cardList);
        }
        return allCards;
    }

    private List<Integer> createAllCardList() {
        // Builds a fresh mutable list on each call, so removeAll in getInvisibleCardList changes
        // no other caller's list.
        return new ArrayList<Integer>() {{
            add(1);
            add(2);
            add(3);
            add(4);
        }};
    }

    /**
     * Removing both keys means the next getAddCards call builds the default list. Indices 0 to 4
     * are written, so CARD_NAMES must hold at least five entries.
     */
    private void updateCardNames() {
        SpUtil.remove("card_add");
        SpUtil.remove("card_add_language");
        CARD_NAMES[0] = Utils.getString(R.string.card_name_steps);
        CARD_NAMES[1] = Utils.getString(R.string.card_name_sport);
        CARD_NAMES[2] = Utils.getString(R.string.card_name_heart_rate);
        CARD_NAMES[3] = Utils.getString(R.string.card_name_sleep);
        CARD_NAMES[4] = Utils.getString(R.string.card_name_weight);
    }
}
