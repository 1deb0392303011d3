/*
 * Holds one row of the watch settings list. The constructor used fixes the row kind: (id, name,
 * icon) gives DEFAULT, adding an int open gives SWITCHER, and adding a String value gives TXT, or
 * TXT_NO_ARROW when hasNext is false. The setters can later change any field, including the kind.
 */
package com.caldatro.haylou.ui.device.watch;

public class WatchItem {

    private int id;
    private String name;
    private int defIcon;
    /**
     * Switch state, set only by the SWITCHER constructor or setOpen; it stays 0 for the other row
     * kinds.
     */
    private int open;
    private String valueText;
    private WatchItemEnum itemEnum;

    public WatchItem(int id, String name, int defIcon) {
        this.id = id;
        this.name = name;
        this.defIcon = defIcon;
        itemEnum = WatchItemEnum.DEFAULT;
    }

    public WatchItem(int id, String name, int defIcon, int open) {
        this.id = id;
        this.name = name;
        this.defIcon = defIcon;
        this.open = open;
        itemEnum = WatchItemEnum.SWITCHER;
    }

    public WatchItem(int id, String name, int defIcon, String valueText) {
        // Delegates with hasNext true, so a text row built this way gets the TXT kind.
        this(id, name, defIcon, valueText, true);
    }

    public WatchItem(int id, String name, int defIcon, String valueText, boolean hasNext) {
        this.id = id;
        this.name = name;
        this.defIcon = defIcon;
        this.valueText = valueText;
        itemEnum = hasNext ? WatchItemEnum.TXT : WatchItemEnum.TXT_NO_ARROW;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefIcon() {
        return defIcon;
    }

    public void setDefIcon(int defIcon) {
        this.defIcon = defIcon;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getValueText() {
        return valueText;
    }

    /**
     * Returns the same field as getValueText.
     */
    public String getRealValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public WatchItemEnum getItemEnum() {
        return itemEnum;
    }

    public void setItemEnum(WatchItemEnum itemEnum) {
        this.itemEnum = itemEnum;
    }

    @Override
    public String toString() {
        // Leaves out valueText and itemEnum: id 3, name "A", icon 7 and open 1 give "3--A--7--1".
        return "" + id + "--" + name + "--" + defIcon + "--" + open;
    }
}
