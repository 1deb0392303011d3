/*
 * Keeps an item's data binding so the adapter can reach the bound views directly. The row's
 * itemView is the binding's root.
 */
package com.caldatro.haylou.common.recycleView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that keeps the data binding of its item view.
 */
public class RecyclerViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public RecyclerViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
