/*
 * Text view that starts as "--" and, through setTextContent, shows "--" in place of any plain
 * decimal equal to zero, such as "0", "0.00" or "-0", and otherwise shows the given text
 * unchanged.
 */
package com.caldatro.haylou.view.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Pattern;

public class EmptyDefaultTextView extends AppCompatTextView {


    public EmptyDefaultTextView(Context context) {
        this(context, null);
    }

    public EmptyDefaultTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyDefaultTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setText("--");
    }

    /**
     * 数值为0时显示--
     * @param content
     */
    public void setTextContent(String content) {
        setTextContent(content, "");
    }

    /**
     * 数值为0时显示--，否则显示原内容
     * @param content
     * @param def 未使用
     */
    public void setTextContent(String content, String def) {
        // The emptiness and pattern checks run first, so parseDouble only sees matching strings
        // and cannot throw; "abc" is shown as-is.
        boolean isZero = !TextUtils.isEmpty(content) && isNumeric(content) && (Double.parseDouble(content) == 0);
        setText(isZero ? "--" : content);
    }

    /**
     * 是否为数字
     * @param str
     * @return
     */
    private boolean isNumeric(String str){
        // Accepts an optional minus sign, digits and an optional fraction; "+1", ".5" and "1e3"
        // fail, so they are never turned into "--".
        Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
        return pattern.matcher(str).matches();
    }
}
