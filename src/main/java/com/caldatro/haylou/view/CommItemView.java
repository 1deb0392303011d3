/*
 * Builds a settings-style row from an inflated layout: an optional left icon, a title, and either
 * a value text with an optional trailing icon or a checkbox switch. XML attributes set text,
 * sizes, colours, icons, divider visibility and toggle mode once at construction. Afterwards
 * callers update title, value and icon through setters and learn of switch changes through
 * OnSwitchListener, which receives this row as its view.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;

public class CommItemView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private TextView mTvTitle, mTvValue;
    private ImageView mIvIcon;
    private View mDivider;
    private CheckBox mCbSwitch;
    private boolean mTurnOn;
    private boolean mIsToggle;
    private OnSwitchListener mOnSwitchListener;

    public CommItemView(Context context) {
        this(context, null);
    }

    public CommItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children directly, so initView must
        // run before initAttrs, which writes to the views it finds.
        LayoutInflater.from(context).inflate(R.layout.view_comm_item, this);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        mIvIcon = findViewById(R.id.uv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mTvValue = findViewById(R.id.tv_value);
        mDivider = findViewById(R.id.divider);
        mCbSwitch = findViewById(R.id.cb_switch);
        // The value text is capped at two fifths of the first screen dimension, e.g. 1080 px gives
        // 432 px, leaving room for the title.
        int maxValueWidth = (int) ((DeviceUtil.getScreenSize(context)[0]/5f)* 2);
        mTvValue.setMaxWidth(maxValueWidth);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        Resources res = context.getResources();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommItemView);
        String title = ta.getString(R.styleable.CommItemView_itemTitle);
        String value = ta.getString(R.styleable.CommItemView_itemValue);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX when these sizes are applied below.
        float titleSize = ta.getDimension(R.styleable.CommItemView_itemTitleSize, res.getDimension(R.dimen.sp_16));
        float valueSize = ta.getDimension(R.styleable.CommItemView_itemValueSize, res.getDimension(R.dimen.sp_14));
        int titleColor = ta.getColor(R.styleable.CommItemView_itemTitleColor, res.getColor(R.color.black));
        int valueColor = ta.getColor(R.styleable.CommItemView_itemValueColor, res.getColor(R.color.color_878787));
        Drawable leftIcon = ta.getDrawable(R.styleable.CommItemView_leftIcon);
        Drawable rightIcon = ta.getDrawable(R.styleable.CommItemView_rightIcon);
        boolean hasLeftIcon = ta.getBoolean(R.styleable.CommItemView_hasLeftIcon, false);
        boolean hasRightIcon = ta.getBoolean(R.styleable.CommItemView_hasRightIcon, false);
        boolean isShowDivider = ta.getBoolean(R.styleable.CommItemView_isShowDivider, false);
        mIsToggle = ta.getBoolean(R.styleable.CommItemView_isToggle, false);
        mTurnOn = ta.getBoolean(R.styleable.CommItemView_turnOn, false);
        ta.recycle();

        mTvTitle.setText(title);
        mTvValue.setText(value);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        mTvTitle.setTextColor(titleColor);
        mTvValue.setTextColor(valueColor);

        mIvIcon.setVisibility(hasLeftIcon ? VISIBLE : GONE);
        if (hasLeftIcon) mIvIcon.setImageDrawable(leftIcon);

        // The right icon sits at the end side of the value text, which is hidden in toggle mode,
        // so it only shows on non-toggle rows.
        mTvValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, hasRightIcon ? rightIcon : null, null);
        // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same with
        // or without it.
        mDivider.setVisibility(isShowDivider ? VISIBLE : INVISIBLE);

        mTvValue.setVisibility(mIsToggle ? GONE : VISIBLE);
        mCbSwitch.setVisibility(mIsToggle ? VISIBLE : GONE);
        // The initial state is set before the listener is attached, so building the row does not
        // fire onCheckedChanged.
        mCbSwitch.setChecked(mTurnOn);
        if (mIsToggle) {
            mCbSwitch.setOnCheckedChangeListener(this);
        }
    }

    public void setValue(String value) {
        mTvValue.setText(value);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mOnSwitchListener == null) {
            return;
        }
        mOnSwitchListener.onSwitched(this, isChecked);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mOnSwitchListener = listener;
    }

    /**
     * In toggle mode this reaches OnSwitchListener whenever the state actually changes, just as a
     * user tap would.
     */
    public void setSwitchOn(boolean on) {
        mCbSwitch.setChecked(on);
    }

    /**
     * Reads the checkbox rather than mTurnOn, which only holds the initial XML value.
     */
    public boolean isSwitchOn() {
        return mCbSwitch.isChecked();
    }

    public interface OnSwitchListener {
        void onSwitched(View view, boolean on);
    }

    public void setTitle(int strId) {
        // 0 is treated as no string and clears the title, because setText with resource id 0 would
        // fail to resolve.
        if (strId == 0) {
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(strId);
        }

    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setLeftIcon(Drawable drawable) {
        mIvIcon.setImageDrawable(drawable);
    }

    public void setLeftIcon(int resId) {
        mIvIcon.setImageResource(resId);

    }
}
