/*
 * Binds a list of items to RecyclerView rows built from a single data-binding layout.
 * onCreateViewHolder inflates that layout into a RecyclerViewHolder. onBindViewHolder wires click
 * listeners, then hands the binding, item and position to contentConvert. Click handlers look up
 * the holder's current position at tap time, so they stay correct after items move.
 */
package com.caldatro.haylou.common.recycleView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one data-binding item layout: subclasses fill an item in contentConvert,
 * and may react to a tap on the item (onItemClick) or on one of the child views whose ids are given
 * (onChildClick).
 */
public abstract class CommonAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    /**
     * A list passed to a constructor is stored as is, not copied. Outside changes to it show in
     * the rows once the adapter is notified.
     */
    public List<T> contentDatas;
    protected int layoutId;
    protected List<Integer> childClickIds;
    /**
     * When false, no row click listener is set and onItemClick is never called.
     */
    protected boolean itemClickEnable = true;
    /**
     * The binding of the last created item view.
     */
    protected B binding;

    public CommonAdapter(Context context, @LayoutRes int layoutId) {
        this(context, new ArrayList<>(), layoutId);
    }

    public CommonAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        this.mContext = context;
        this.contentDatas = datas;
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, @LayoutRes int layoutId, List<Integer> childClickIds) {
        this(context, datas, layoutId);
        this.childClickIds = childClickIds;
    }

    public CommonAdapter(Context context, List<T> datas, @LayoutRes int layoutId, boolean itemClickEnable) {
        this(context, datas, layoutId);
        this.itemClickEnable = itemClickEnable;
    }

    public abstract void contentConvert(B binding, T item, int position);

    protected void onItemClick(B binding, T item, int position) {
    }

    protected void onChildClick(View view, T item, int position) {
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return contentDatas.get(position);
    }

    /** Puts an item into the data at the position; the caller notifies the change. */
    public void addItem(int position, T item) {
        contentDatas.add(position, item);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new RecyclerViewHolder<>(binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The cast holds because every holder of this adapter is made in onCreateViewHolder from
        // layoutId's binding.
        B itemBinding = (B) holder.getBinding();
        T item = getItem(position);
        if (itemClickEnable) {
            itemBinding.getRoot().setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind, because rows can
                // move without rebinding. NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) onItemClick(itemBinding, getItem(pos), pos);
            });
        }
        if (childClickIds != null) {
            for (int id : childClickIds) {
                View child = itemBinding.getRoot().findViewById(id);
                // Ids not present in this layout are skipped.
                if (child == null) continue;
                child.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) onChildClick(v, getItem(pos), pos);
                });
            }
        }
        contentConvert(itemBinding, item, position);
        // Applies bindings now rather than on the next frame, so a recycled row does not briefly
        // show the previous item's values.
        itemBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contentDatas == null ? 0 : contentDatas.size();
    }
}
