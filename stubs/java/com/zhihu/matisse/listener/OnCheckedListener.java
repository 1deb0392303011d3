// Stand-in for Matisse (com.zhihu.matisse): told when the user ticks or clears "original".
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
