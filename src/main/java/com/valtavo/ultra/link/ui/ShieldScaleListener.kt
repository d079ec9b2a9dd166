/*
 * Scales the shield image on both axes by the animator's Float value and fades it as it grows. For
 * example, scale 1.5 gives alpha 1 − 0.5 × 0.2 = 0.9, and scale 1.0 gives full opacity.
 */
package com.valtavo.ultra.link.ui

import android.animation.ValueAnimator

class ShieldScaleListener(private val activity: HomeActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        activity.ivShield.scaleX = scale
        activity.ivShield.scaleY = scale
        activity.ivShield.alpha = 1.0f - (scale - 1.0f) * 0.2f
    }
}
