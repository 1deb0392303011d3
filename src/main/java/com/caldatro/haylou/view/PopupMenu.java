package com.caldatro.haylou.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down menu made of an inflated ViewGroup: each direct child is one item. Tapping an
 * item closes the menu and hands the item's view to the listener, which tells items apart by id.
 */
public class PopupMenu {
    private final ViewGroup mMenuView;
    private final PopupWindow mWindow;
    private int mItemColor = Color.WHITE;
    private int mItemHoverColor = Color.LTGRAY;
    private OnMenuItemSelectedListener mListener;

    public PopupMenu(ViewGroup menuView) {
        mMenuView = menuView;
        mWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int i = 0; i < menuView.getChildCount(); i++) {
            menuView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onMenuItemSelected(v);
                    }
                }
            });
        }
        applyItemBackgrounds();
    }

    public void setMenuItemBackgroundColor(int color) {
        mItemColor = color;
        applyItemBackgrounds();
    }

    /**
     * The colour of an item while it is pressed.
     */
    public void setMenuItemHoverBackgroundColor(int color) {
        mItemHoverColor = color;
        applyItemBackgrounds();
    }

    private void applyItemBackgrounds() {
        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mItemHoverColor));
            bg.addState(new int[]{}, new ColorDrawable(mItemColor));
            mMenuView.getChildAt(i).setBackground(bg);
        }
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the menu below anchor, moved by x and y px.
     */
    public void show(View anchor, int x, int y) {
        mWindow.showAsDropDown(anchor, x, y);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(View view);
    }
}
