/*
 * An image view that spins while attached to a window: the animation loaded from
 * anim_rotate_loading gets a linear interpolator, starts on attach and is cleared on detach.
 */
package com.caldatro.haylou.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.caldatro.haylou.R

class LoadingImageView : AppCompatImageView {
    private lateinit var rotateAnimation: Animation

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
     * inflated from XML.
     */
    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_loading)
        rotateAnimation.interpolator = LinearInterpolator()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation(rotateAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
    }

}
