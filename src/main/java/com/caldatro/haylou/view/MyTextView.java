/*
 * Shows "--" in place of numeric text whose value is zero, after stripping percent signs and
 * apostrophes, and shows other text unchanged.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Overloads setText(CharSequence), so only calls with a String argument come here. "0%" shows
     * "--", "12.5%" stays, and "abc" fails parsing and is shown as given.
     */
    public void setText(String text) {
        try {
            float number = Float.valueOf(text.replace("%", "")
                    .replace("'", "").replace("''", ""));
            super.setText(number == 0 ? "--" : text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            super.setText(text);
        }
    }
}
