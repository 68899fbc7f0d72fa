/*
 * A LinearLayout that inflates a title-and-right-icon layout into itself, then in init reads the
 * VKButton styleable to pick the icon drawable and decide whether it shows. Callers reach the
 * title only through getTextView.
 */
package com.evtetra.sdk.ui.custom_views.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.hide as gone
import app.util2.show as visible
import com.evtetra.sdk.R
import evtetra.binding.VKButtonBinding

class VKButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Declared order matters: the buttonType attribute is used as an index into values(), so 0
     * means WITH_ICON and 1 means WITH_OUT_ICON.
     */
    enum class ButtonType {
        WITH_ICON,
        WITH_OUT_ICON
    }

    private var binding: VKButtonBinding =
        VKButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VKButton)
        // Get the icon attribute
        val iconResource =
            typedArray.getResourceId(R.styleable.VKButton_android_icon, R.drawable.vk_ic_right_arrow)
        binding.ivRightArrow.setImageResource(iconResource)
        // Get the custom buttonType attribute
        val buttonType = typedArray.getInt(R.styleable.VKButton_buttonType, 1)

        // The default of 1 picks WITH_OUT_ICON, so the arrow stays hidden unless the layout sets
        // buttonType to 0.
        when (ButtonType.values()[buttonType].toString()) {
            ButtonType.WITH_ICON.name -> binding.ivRightArrow.visible()
            ButtonType.WITH_OUT_ICON.name -> binding.ivRightArrow.gone()
        }
        typedArray.recycle()


    }

    fun getTextView(): TextView = binding.tvButtonTitle


}
