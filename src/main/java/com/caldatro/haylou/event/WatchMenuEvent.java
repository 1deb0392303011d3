/*
 * Pairs the byte array of menus currently shown with the array of all supported menus. Both arrays
 * are stored and returned by reference, never copied, so edits made through either side are
 * visible to every holder.
 */
package com.caldatro.haylou.event;

public class WatchMenuEvent {
    //当前已显示菜单
    private byte[] showMenuArray;
    //支持的所有菜单
    private byte[] supportMenuArray;

    public WatchMenuEvent(byte[] showMenuArray, byte[] supportMenuArray) {
        this.showMenuArray = showMenuArray;
        this.supportMenuArray = supportMenuArray;
    }

    public byte[] getShowMenuArray() {
        return showMenuArray;
    }

    public void setShowMenuArray(byte[] showMenuArray) {
        this.showMenuArray = showMenuArray;
    }

    public byte[] getSupportMenuArray() {
        return supportMenuArray;
    }

    public void setSupportMenuArray(byte[] supportMenuArray) {
        this.supportMenuArray = supportMenuArray;
    }
}
