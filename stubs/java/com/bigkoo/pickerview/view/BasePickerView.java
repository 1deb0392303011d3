// Stand-in for Android-PickerView (com.bigkoo.pickerview): a picker shown in a dialog, at the bottom of
// the screen unless it is set to show as a dialog. On top is the caller's own layout, or a bar with
// cancel, title and submit (submit reports the wheels' positions); below it the wheels. A wheel whose id
// (by name) the caller's layout holds as a WheelView is that one; the others are added below.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    private final LinearLayout wheels;
    private View customLayout;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        if (options.layoutRes != 0) {
            customLayout = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(customLayout);
            if (options.customListener != null) {
                options.customListener.customLayout(customLayout);
            }
        } else {
            contentContainer.addView(titleBar(context));
        }
        wheels = new LinearLayout(context);
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every picker lives in a Dialog here, the bottom one too; the library shows a non-dialog
        // picker by adding its view to the activity's decor view and uses a dialog only when
        // isDialog is set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(options.isDialog ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    private View titleBar(Context context) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText(mPickerOptions.textContentCancel != null ? mPickerOptions.textContentCancel : context.getString(android.R.string.cancel));
        cancel.setTextColor(mPickerOptions.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(mPickerOptions.textContentTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText(mPickerOptions.textContentConfirm != null ? mPickerOptions.textContentConfirm : context.getString(android.R.string.ok));
        submit.setTextColor(mPickerOptions.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        for (TextView view : new TextView[]{cancel, title, submit}) {
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    /** The wheel of the caller's layout with the id named idName, else a new one below. */
    protected WheelView addWheel(String idName, String label) {
        Context context = mPickerOptions.context;
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View found = customLayout != null && id != 0 ? customLayout.findViewById(id) : null;
        WheelView wheel = found instanceof WheelView ? (WheelView) found : new WheelView(context);
        wheel.setCyclic(mPickerOptions.cyclic);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                context.getResources().getDisplayMetrics()));
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        wheel.setLabel(label);
        wheel.isCenterLabel(mPickerOptions.centerLabel);
        if (wheel != found) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Reports the wheels' current positions to the select listener. */
    public abstract void returnData();
}
