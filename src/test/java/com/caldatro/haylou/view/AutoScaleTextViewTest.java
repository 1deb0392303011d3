package com.caldatro.haylou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldatro.haylou.view.text.AutoScaleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The text view that fits its text to its width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured by its size
public class AutoScaleTextViewTest {

    /** Made narrower, the view shrinks its text to the new width; widened again, it takes its size back. */
    @Test
    public void theTextFollowsTheViewsWidth() {
        AutoScaleTextView view = new AutoScaleTextView(RuntimeEnvironment.getApplication());
        String text = "1234567890";
        view.setText(text);
        float preferred = view.getTextSize();
        int padding = view.getPaddingLeft() + view.getPaddingRight();
        int wide = (int) (view.getPaint().measureText(text) * 2) + padding;
        int narrow = (int) (view.getPaint().measureText(text) * 0.9f) + padding;

        view.layout(0, 0, wide, 50);
        assertEquals(preferred, view.getTextSize(), 0);
        view.layout(0, 0, narrow, 50);
        assertTrue(view.getPaint().measureText(text) <= narrow - padding);
        view.layout(0, 0, wide, 50);
        assertEquals(preferred, view.getTextSize(), 0);
    }
}
