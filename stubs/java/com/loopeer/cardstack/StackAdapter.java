// Stand-in for CardStackView (com.loopeer.cardstack): the data behind a card stack; each item becomes a
// card made by onCreateView and filled by bindView.
package com.loopeer.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class StackAdapter<T> {
    private final LayoutInflater layoutInflater;
    private final List<T> data = new ArrayList<>();
    CardStackView stackView;

    public StackAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /** Replaces the items and rebuilds the stack's cards. */
    public void updateData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        if (stackView != null) {
            stackView.rebuild();
        }
    }

    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);
}
