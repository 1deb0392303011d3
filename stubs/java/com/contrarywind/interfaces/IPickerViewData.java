// Stand-in for the contrarywind WheelView (com.contrarywind): an item that gives its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
