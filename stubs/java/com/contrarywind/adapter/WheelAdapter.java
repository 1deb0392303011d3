// Stand-in for the contrarywind WheelView (com.contrarywind): the items a wheel scrolls through.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
