/*
 * A loading panel that inflates common_full_loading into itself, keeps references to its icon and
 * text views, and starts spinning the icon as soon as it is constructed. The public setters change
 * the icon, text colour and text afterwards; each one does nothing if its view was not found in
 * the layout.
 */
package com.caldatro.haylou.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.caldatro.haylou.R

class FullScreenLoadingView : LinearLayout {
    //imageView,图片
    private var mLoadingIv: ImageView? = null

    //内容，textView
    private var mLoadingTv: TextView? = null

    /**
     * Both shorter constructors chain to the three-argument one, so inflation and the animation
     * start run exactly once per instance.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }


    /**
     * 初始化View
     */
    private fun init() {
        inflate(context, R.layout.common_full_loading, this)
        //初始化id
        mLoadingIv = findViewById(R.id.iv_common_full_icon)
        mLoadingTv = findViewById(R.id.tv_common_full_content)
        //开启动画
        rotateAnimation()
    }

    /**
     * Rotates about the icon's own centre from 0 to 360 degrees every 3000 ms, linearly and
     * without end; nothing in this class stops it.
     */
    private fun rotateAnimation() {
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        //设置 动画结束后的保留状态
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 3000
        //无限重复播放，直到被停止
        rotateAnimation.repeatCount = Animation.INFINITE
        //设置线性播放 没有中间加速减速
        rotateAnimation.interpolator = LinearInterpolator()
        //给mLoadingIv开启动画
        mLoadingIv?.startAnimation(rotateAnimation)
    }


    /**
     * 设置icon
     *
     * @param iconResId
     */
    fun setLoadingIcon(@DrawableRes iconResId: Int) {
        mLoadingIv?.setImageResource(iconResId)
    }

    /**
     * 设置加载框下面文字的颜色
     *
     * @param color
     */
    fun setLoadingTextColor(@ColorRes color: Int) {
        // Takes a colour resource id, not a colour value, and resolves it against the view's
        // context.
        mLoadingTv?.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * 设置显示内容
     *
     * @param content
     */
    fun setLoadingTextContent(content: String) {
        mLoadingTv?.text = content
    }

    fun setLoadingTextContent(@StringRes content: Int) {
        mLoadingTv?.text = context.getString(content)
    }
}
