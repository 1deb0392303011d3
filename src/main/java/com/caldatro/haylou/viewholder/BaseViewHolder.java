/*
 * Abstract RecyclerView holder; each subclass implements the argument-free setData, so a row
 * refreshes from its own view or sources.
 */
package com.caldatro.haylou.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 设置数据
     */
    public abstract void setData();
}
