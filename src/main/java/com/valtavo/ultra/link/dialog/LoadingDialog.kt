/*
 * Modal spinner: one view from the layout rotates without end while the dialog is shown and stops
 * when it is dismissed.
 */
package com.valtavo.ultra.link.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

class LoadingDialog(context: BaseActivity) : Dialog(context) {

    /**
     * One full turn per second about the view's centre at constant speed, created once and reused
     * for every show.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }
    lateinit var rotateView: View

    override fun dismiss() {
        rotateView.clearAnimation()
        rotateAnimation.cancel()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        rotateView = findViewById(R.id.roate_view)
    }

    override fun show() {
        // super.show runs onCreate on the first show, which assigns rotateView, so the animation
        // can only start after it; dismiss likewise needs an earlier show.
        super.show()
        rotateView.startAnimation(rotateAnimation)
    }
}
