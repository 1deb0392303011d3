/*
 * Describes one card entry: a display title, an icon resource id, a public int type, and a flag
 * saying whether the card can be deleted. The flag is read through canDelete() rather than a
 * get-style getter.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.main.home.card.CardConfig;

public class CardBean {
    private String  title;
    private int     iconRes;
    public int      type;
    private boolean canDelete; //控制是否可删除

    public CardBean(int type, String title, int iconRes, boolean canDelete) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.canDelete = canDelete;
    }

    /**
     * Leaves type at its default of 0.
     */
    public CardBean(String title, int iconRes, boolean canDelete) {
        this.title = title;
        this.iconRes = iconRes;
        this.canDelete = canDelete;
    }

    /**
     * Always returns the stored iconRes. Title must be non-null here because equals is called on
     * it. The lookups read HyApplication.mApp resources and need CardConfig.CARD_NAMES to have
     * entries at the STEP, SPORT and WEIGHT ordinals.
     */
    public int getIconRes() {
        String[] cards     = HyApplication.mApp.getResources().getStringArray(R.array.cards);
        String   stepStr   = CardConfig.CARD_NAMES[CardConfig.CARD_CONFIG.STEP.ordinal()];
        String   sportStr  = CardConfig.CARD_NAMES[CardConfig.CARD_CONFIG.SPORT.ordinal()];
        String   weightStr = CardConfig.CARD_NAMES[CardConfig.CARD_CONFIG.WEIGHT.ordinal()];
        if (!title.equals(stepStr) && !title.equals(sportStr)) {
            title.equals("");
        }
        return iconRes;
    }

    private String getStr(int resID) {
        return HyApplication.mApp.getResources().getString(resID);
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Reports the flag set by a constructor or by setCanDelete.
     */
    public boolean canDelete() {
        return canDelete;
    }

    @Override
    public String toString() {
        return "CardBean{" + "type=" + type + ", title='" + title + '\'' + ", iconRes=" + iconRes + ", canDelete=" + canDelete + '}';
    }
}
