/*
 * Holder for a row that binds nothing: setData is empty, so the item view shows as inflated.
 */
package com.caldatro.haylou.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class CardManagerViewHolder extends BaseViewHolder {

    public CardManagerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData() {

    }
}
