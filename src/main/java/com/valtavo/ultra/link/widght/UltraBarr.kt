/*
 * Title bar that inflates layout_bar_view into itself and reads an optional title and decoration
 * flag from UltraBar attributes. Its back button goes to the hosting activity's back dispatcher.
 * After construction, setBarTitle and setTitleImage change the title text and whether the title
 * image shows.
 */
package com.valtavo.ultra.link.widght

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.ui.InsetsListener

class UltraBarr @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,) :
    LinearLayout(context, attrs, defStyleAttr) {


    private var title: String? = ""
    private var decoration = false
    private val titleView: TextView?
    private val titleImage: ImageView?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bar_view, this, true)
        // Attribute read failures are swallowed, leaving the title empty and decoration false.
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UltraBar)
            title = typedArray.getString(R.styleable.UltraBar_title)
            decoration = typedArray.getBoolean(R.styleable.UltraBar_isDecoration, false)
            typedArray.recycle()
        } catch (_: Exception) {
        }
        titleView = view.findViewById<TextView>(R.id.title)
        titleView?.text = title
        titleImage = view.findViewById<ImageView>(R.id.title_image)
        // Here the image is only made visible, so the layout's own visibility applies when
        // decoration is false.
        if (decoration && titleImage != null) {
            titleImage.visibility = VISIBLE
        }
        val backPrevious = view.findViewById<View>(R.id.back_previous)
        backPrevious.setOnClickListener {
            // Back clicks do nothing when the view's context is not an AppCompatActivity, for
            // example when it is a ContextThemeWrapper around one.
            if (context is AppCompatActivity) {
                context.onBackPressedDispatcher.onBackPressed()
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(view))
    }

    fun setBarTitle(text: String?) {
        titleView?.text = text
    }

    fun setTitleImage(isDecoration: Boolean) {
        if (titleImage != null) {
            if (isDecoration) {
                titleImage.visibility = VISIBLE
            } else {
                titleImage.visibility = GONE
            }
        }
    }


    companion object {
        private val defaultFlag = 0
    }


}
