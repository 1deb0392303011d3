// Stand-in for Android-PickerView (com.bigkoo.pickerview): up to three option wheels, either each with
// its own list or the second following the first (one list of second options per first option).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> linkedOptions2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel("options" + (i + 1), options.labels[i]);
            wheels[i].setVisibility(View.GONE);
        }
        wheels[0].setOnItemSelectedListener(index -> {
            if (linkedOptions2 != null && index < linkedOptions2.size()) {
                fill(1, linkedOptions2.get(index));
            }
        });
    }

    private void fill(int wheel, List<T> items) {
        wheels[wheel].setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items != null) {
            wheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
        }
    }

    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    /**
     * Only the second wheel can follow the first here; the library's setPicker also takes a third
     * list of lists that follows the second.
     */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        linkedOptions2 = options2;
        fill(0, options1);
        fill(1, options2 == null || options2.isEmpty() ? null : options2.get(0));
        fill(2, null);
    }

    /** Wheels that do not depend on each other; a null list hides its wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linkedOptions2 = null;
        fill(0, options1);
        fill(1, options2);
        fill(2, options3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheels[0].setCurrentItem(option1);
        if (linkedOptions2 != null && option1 >= 0 && option1 < linkedOptions2.size()) {
            fill(1, linkedOptions2.get(option1));
        }
        wheels[1].setCurrentItem(option2);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), contentContainer);
        }
    }
}
