/*
 * Holds notification settings for one device address: an enable flag, the list of app entries and
 * the names of other enabled sources. It also builds a short summary string for display.
 * getShowText shows at most two enabled app names, or a fixed string when no named app is on.
 */
package com.caldatro.haylou.db.entity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.Utils;

import java.util.List;

public class MsgNotifyEntity {

    private String address;

    private String language = "";

    private List<String> othersOpen;

    /**
     * Only 1 turns notifications on; getShowText treats any other value as off.
     */
    int enable;

    private List<MsgNotifyAppItem> items;

    public MsgNotifyEntity(){}

    public MsgNotifyEntity(String address, String language, int enable,List<MsgNotifyAppItem> items, List<String> othersOpen) {
        this.address = address;
        this.language = language;
        this.enable = enable;
        this.items = items;
        this.othersOpen = othersOpen;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getShowText(){
        String text = "";
        if (enable == 1){
            for (MsgNotifyAppItem item : items) {
                // Fires once a slash exists past index 0, that is after two names are appended;
                // e.g. open items A, B, C build /A/B, which becomes A/B after the leading slash is
                // dropped.
                if(text.lastIndexOf("/") > 0)
                    break;
                if(item.getOpen() == 1){
                    text = text +"/" + item.getName();
                }
            }

            if(text.length() > 0){
                text = text.substring(1);
            }else{
                // No named app is open: show the close text, unless other sources are listed, then
                // the more-notifications text.
                if(othersOpen == null || othersOpen.isEmpty())
                    text = Utils.getString(R.string.close);
                else
                    text = Utils.getString(R.string.more_notify);
            }
        }else{
            text = Utils.getString(R.string.close);
        }
        return text;
    }

    public List<MsgNotifyAppItem> getItems() {
        return items;
    }

    public void setItems(List<MsgNotifyAppItem> items) {
        this.items = items;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<String> getOthersOpen() {
        return othersOpen;
    }

    public void setOthersOpen(List<String> othersOpen) {
        this.othersOpen = othersOpen;
    }
}
