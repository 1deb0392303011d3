package com.caldatro.haylou.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.caldatro.haylou.view.scrollpick.StringScrollPicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wheel and the ruler the picker, time and target dialogs read the user's choice from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class PickerViewsTest {
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    /** Drags by (dx, dy) in ten steps, holds still, releases, and lets the view come to rest. */
    static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void wheelReportsTheItemItComesToRestOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringScrollPicker picker = new StringScrollPicker(activity);
        activity.setContentView(picker, new ViewGroup.LayoutParams(600, 500));
        picker.setData(Arrays.asList("4000", "6000", "8000", "10000", "12000", "14000"));
        List<Integer> selected = new ArrayList<>();
        picker.setOnSelectedListener((view, position) -> selected.add(position));
        picker.setSelectedPosition(2);
        shadowOf(Looper.getMainLooper()).idle();

        // two rows and a bit up: the wheel settles two items further on
        drag(picker, 0, -2.3f * picker.getHeight() / 5);
        // far past the end: it stops on the last item
        drag(picker, 0, -3f * picker.getHeight());
        assertEquals(Arrays.asList(4, 5), selected);
    }

    @Test
    public void rulerEndsOnATickWrittenWithADecimalPoint() {
        Locale.setDefault(Locale.GERMANY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RulerView ruler = new RulerView(activity);
        activity.setContentView(ruler, new ViewGroup.LayoutParams(600, 300));
        // weight: 20 to 200 kg in tenths, starting at 52.3
        ruler.setScaleCount(100);
        ruler.setMinScale(20);
        ruler.setMaxScale(200);
        ruler.computeScrollTo(52.3f);
        List<String> ends = new ArrayList<>();
        ruler.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                ends.add(result);
            }

            @Override
            public void onScrollResult(String result) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        float tick = 8 * activity.getResources().getDisplayMetrics().density;
        drag(ruler, -5.2f * tick, 0);
        // below the minimum it stops at the minimum
        drag(ruler, 1000 * tick, 0);
        assertEquals(Arrays.asList("52.8", "20"), ends);
    }
}
