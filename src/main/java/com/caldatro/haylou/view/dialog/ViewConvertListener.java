package com.caldatro.haylou.view.dialog;

/**
 * Dialogs bind their views and click handlers here, through the holder's id lookups.
 */
public interface ViewConvertListener {

    /**
     * 在这里根据ViewHolder不同的id去操作不同的view
     * @param holder
     * @param dialog
     */
    void convertView(ViewHolder holder, final BaseDialog dialog);
}
