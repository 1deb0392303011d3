/*
 * Compound view that shows an optional icon, an optional title and one or two value-plus-unit text
 * pairs, all from one inflated layout. The constructor chain inflates the layout, looks up the
 * child views into fields, then styles them from XML attributes. That order is required, because
 * the styling step writes to the fields the lookup fills. After construction, callers set text and
 * colours through setters that return this, so calls can be chained.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.TypefaceCompat;

import com.caldatro.haylou.R;

/**
 * <p> Descriptions:同功能界面
 **/
public class DataUnitView extends LinearLayout {
    private ImageView mIv;
    private TextView mTvTitle;
    private TextView mTvData1;
    private TextView mTvUnit1;
    private TextView mTvData2;
    private TextView mTvUnit2;

    public DataUnitView(Context context) {
        this(context, null);
    }

    public DataUnitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the findViewById calls in initView can find them.
        LayoutInflater.from(context).inflate(R.layout.view_data_unit, this);
        initView();

        // Must come after initView; every field is still null before the lookup, and the first
        // setter call here would throw.
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();

        // With the one-argument constructor attrs is null, so every read below falls back to its
        // default value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataUnitView);
        boolean isShowTitle = typedArray.getBoolean(R.styleable.DataUnitView_isShowTitle, true);
        // getDimension already returns pixels, with sp scaling applied, so the sizes are later set
        // with COMPLEX_UNIT_PX to avoid scaling them a second time.
        float dataSize = typedArray.getDimension(R.styleable.DataUnitView_dataSize, resources.getDimension(R.dimen.sp_20));
        float unitSize = typedArray.getDimension(R.styleable.DataUnitView_unitSize, resources.getDimension(R.dimen.sp_12));
        float titleSize = typedArray.getDimension(R.styleable.DataUnitView_titleSize, resources.getDimension(R.dimen.sp_12));

        int dataColor = typedArray.getColor(R.styleable.DataUnitView_dataColor, resources.getColor(R.color.white));
        int unitColor = typedArray.getColor(R.styleable.DataUnitView_unitColor, resources.getColor(R.color.white));
        int titleColor = typedArray.getColor(R.styleable.DataUnitView_titleColor, resources.getColor(R.color.white));

        boolean isShowIcon = typedArray.getBoolean(R.styleable.DataUnitView_isShowIcon, false);
        // Null when the attribute is absent; with isShowIcon true the icon is then made visible
        // with no image.
        Drawable iconSrc = typedArray.getDrawable(R.styleable.DataUnitView_iconSrc);
        float iconWidth = typedArray.getDimension(R.styleable.DataUnitView_iconWidth, resources.getDimension(R.dimen.space_34));
        float iconHeight = typedArray.getDimension(R.styleable.DataUnitView_iconHeight, resources.getDimension(R.dimen.space_34));


        // Must come after the last read; a recycled TypedArray can no longer be queried.
        typedArray.recycle();

        //字体
        Typeface tf = TypefaceCompat.createFromResourcesFontFile(getContext(), getContext().getResources(),
                R.font.akrobat_regular, "", Typeface.NORMAL);

        // Only the first data text gets this font; the second data text and both units keep the
        // layout's typeface.
        mTvData1.setTypeface(tf);

        mTvTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        mTvData1.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataSize);
        mTvData2.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataSize);

        mTvUnit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
        mTvUnit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        mTvTitle.setTextColor(titleColor);
        mTvData1.setTextColor(dataColor);
        mTvData2.setTextColor(dataColor);
        mTvUnit1.setTextColor(unitColor);
        mTvUnit2.setTextColor(unitColor);

        // Icon size and image are applied only when the icon is shown; otherwise the icon is
        // removed from layout entirely.
        if (isShowIcon){
            mIv.setVisibility(VISIBLE);
            mIv.setImageDrawable(iconSrc);
            // Inside a LinearLayout subclass this is LinearLayout.LayoutParams, so the cast
            // assumes the icon's parent in the layout is a LinearLayout.
            LayoutParams layoutParams = (LayoutParams) mIv.getLayoutParams();
            // The cast truncates the pixel size, so 34.7 becomes 34.
            layoutParams.width = (int) iconWidth;
            layoutParams.height = (int) iconHeight;
            // Setting the params again makes the changed width and height take effect in the next
            // layout.
            mIv.setLayoutParams(layoutParams);
        }else {
            mIv.setVisibility(GONE);
        }

    }

    private void initView() {
        mIv = this.findViewById(R.id.iv);
        mTvTitle = this.findViewById(R.id.tv_title);
        mTvData1 = this.findViewById(R.id.tv_data_1);
        mTvUnit1 = this.findViewById(R.id.tv_unit_1);
        mTvData2 = this.findViewById(R.id.tv_data_2);
        mTvUnit2 = this.findViewById(R.id.tv_unit_2);
    }

    public DataUnitView setTitleColor(int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    public DataUnitView setDataColor(int color) {
        mTvData1.setTextColor(color);
        mTvData2.setTextColor(color);
        return this;
    }

    public DataUnitView setUnitColor(int color) {
        mTvUnit1.setTextColor(color);
        mTvUnit2.setTextColor(color);
        return this;
    }

    public DataUnitView setTitle(String title) {
        // A null or empty title hides the row; setText still stores the value.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Single-value form: the second pair is hidden but keeps its old text, so a later
     * four-argument call overwrites it anyway.
     */
    public DataUnitView setData(String data, String unit) {
        mTvData1.setText(data);
        mTvUnit1.setText(unit);

        mTvData2.setVisibility(View.GONE);
        mTvUnit2.setVisibility(View.GONE);
        return this;
    }

    public DataUnitView setData(String data1, String unit1, String data2, String unit2) {
        mTvData1.setText(data1);
        mTvUnit1.setText(unit1);

        mTvData2.setText(data2);
        mTvUnit2.setText(unit2);
        // Re-shows the second pair, which the two-argument setData may have hidden.
        mTvData2.setVisibility(View.VISIBLE);
        mTvUnit2.setVisibility(View.VISIBLE);

        return this;
    }

}
