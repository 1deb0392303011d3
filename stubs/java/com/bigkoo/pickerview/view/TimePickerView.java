// Stand-in for Android-PickerView (com.bigkoo.pickerview): wheels for year, month, day, hours, minutes and
// seconds (those the type asks for), holding only dates inside the range; the days follow the month.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = copyOr(options.startDate, 1900, 0, 1);
        end = copyOr(options.endDate, 2100, 11, 31);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel(WHEEL_IDS[i], options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        fill(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR), date.get(Calendar.YEAR));
        fillMonths(date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        fill(wheels[3], 0, 23, date.get(Calendar.HOUR_OF_DAY));
        fill(wheels[4], 0, 59, date.get(Calendar.MINUTE));
        fill(wheels[5], 0, 59, date.get(Calendar.SECOND));
        wheels[0].setOnItemSelectedListener(index -> fillMonths(value(1), value(2)));
        wheels[1].setOnItemSelectedListener(index -> fillDays(value(2)));
    }

    private static Calendar copyOr(Calendar calendar, int year, int month, int day) {
        if (calendar != null) {
            return (Calendar) calendar.clone();
        }
        Calendar result = Calendar.getInstance();
        result.set(year, month, day);
        return result;
    }

    private static void fill(WheelView wheel, int from, int to, int value) {
        List<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(Math.max(from, Math.min(to, value)) - from);
    }

    private int value(int wheel) {
        return (Integer) wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem());
    }

    private void fillMonths(int month, int day) {
        int year = value(0);
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        fill(wheels[1], from, to, month);
        fillDays(day);
    }

    private void fillDays(int day) {
        int year = value(0);
        int month = value(1);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        int from = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int to = endMonth ? end.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(wheels[2], from, to, day);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        // The library passes the view the picker was shown from; this stub passes its own content
        // container instead.
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), contentContainer);
    }
}
