/*
 * Button that styles itself in the constructor. The isShowBorder attribute picks a bordered or
 * plain rectangle background. The text is white and centered, with no all-caps, in a bold asset
 * font, at a size that defaults to 22.
 */
package com.valtavo.ultra.link.widght

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import com.valtavo.ultra.link.R

class UltraButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,) : AppCompatButton(context, attrs, defStyleAttr) {

    private var showBorder = false
    private var textSize = 22F

    init {
        // Without attributes, or when reading them throws, the defaults stay: no border and size
        // 22.
        if (attrs != null) {
            try {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UltraButton)
                showBorder = typedArray.getBoolean(R.styleable.UltraButton_isShowBorder, false)
                textSize = typedArray.getFloat(R.styleable.UltraButton_textSize, 22F)
                typedArray.recycle()
            } catch (_: Exception) {
            }
        }

        if (showBorder) {
            background = AppCompatResources.getDrawable(context, R.drawable.button_rect_bord)
        } else {
            background = AppCompatResources.getDrawable(context, R.drawable.button_rect)
        }
        setTextColor(context.resources.getColor(R.color.white))
        // setTextSize with a plain float takes scaled pixels, so the attribute value is used as
        // sp.
        setTextSize(textSize)
        isAllCaps = false
        gravity = Gravity.CENTER
        typeface = Typeface.create(Typeface.createFromAsset(context.assets, "fonts/archivo_semi_bold.ttf"), Typeface.BOLD)
    }
}
