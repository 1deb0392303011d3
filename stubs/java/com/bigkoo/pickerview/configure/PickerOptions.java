// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a builder gathers for a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public String textContentTitle;
    public String textContentConfirm;
    public String textContentCancel;
    public int bgColorTitle = Color.WHITE;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int bgColorWheel = Color.WHITE;
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;
    public boolean outSideCancelable = true;
    public boolean centerLabel = true;
    public boolean isDialog;
    public boolean cyclic;
    public String[] labels = new String[6];
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
