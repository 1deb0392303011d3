/*
 * Adds a tap-to-clear icon to an edit field: the right compound drawable shows the icon only while
 * the field has focus and holds text, and releasing a touch over it empties the field. init picks
 * the icon, sizes it, hides it and registers the view as its own focus and text listener.
 * onFocusChange records focus for onTextChanged, which shows or hides the icon on each edit while
 * focused, and clearing through setText feeds back into onTextChanged, which hides the icon again.
 */
package com.caldatro.haylou.view.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.caldatro.haylou.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
		TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;

    // 控件是否有焦点
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,获取图片的顺序是左上右下（0,1,2,3,）
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ResourcesCompat.getDrawable(getResources(),
                    R.mipmap.icon_edit_del, null);
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so without these bounds
        // the icon would have no size and would not show.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间，且竖直方向在图标高度范围内，我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right slot is null while the icon is hidden, so a hidden icon cannot be tapped.
            if (getCompoundDrawables()[2] != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The horizontal hit range runs from the left edge of the right drawable area to
                // the inner padding edge; with width 500, paddingRight 20, icon 40 and no drawable
                // padding, totalPaddingRight is 60, so x must lie strictly between 440 and 480.
                boolean touchable = x > (getWidth()
                        - getTotalPaddingRight()) && (x < ((getWidth() - getPaddingRight())));

                int drawableHeight = getCompoundDrawables()[2].getBounds().height();
                // Treats the icon as vertically centred: height 100 and icon 40 give topY 30, so y
                // must lie between 30 and 70.
                int topY = (getHeight() - drawableHeight) / 2;
                boolean isOnIcon = touchable && (y > topY) && (y < topY + drawableHeight);

                if (isOnIcon) {
                    this.setText("");
                }
            }
        }
        // The event always reaches super, so caret placement and focus still happen for taps on
        // the icon.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // This matches both TextView's own onTextChanged hook and the TextWatcher callback, so
        // both paths land here; the focus check keeps the icon hidden for text set while
        // unfocused, including during construction.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
