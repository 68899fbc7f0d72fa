/*
 * A LinearLayout that wraps a radio image and switches its drawable between empty and filled,
 * either set directly by the show methods or flipped by toggle against a private flag.
 */
package com.evtetra.sdk.ui.custom_views.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtetra.sdk.R
import evtetra.binding.VKToggleButtonBinding

class VKToggleButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var binding: VKToggleButtonBinding =
        VKToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts false, so the first toggle shows the filled radio; only toggle reads or changes it.
     */
    private var selected = false


    fun showEmptyRadio() {
        binding.ivRadio.setImageResource(R.drawable.vk_ic_empty_radio_button)
    }

    fun showFilledRadio() {
        binding.ivRadio.setImageResource(R.drawable.vk_ic_fill_radio_button)
    }

    /**
     * Flips the flag first, then draws the image for the new state: false to true gives the filled
     * radio.
     */
    fun toggle() {
        selected = !selected
        if (selected) {
            binding.ivRadio.setImageResource(R.drawable.vk_ic_fill_radio_button)
        } else {
            binding.ivRadio.setImageResource(R.drawable.vk_ic_empty_radio_button)
        }
    }


}
