/*
 * A LinearLayout that inflates its DoYouHaveProblemButtonBinding layout into itself and exposes
 * only that layout's tvDoYouHaveProblem, so callers such as VKDoYouHaveProblemComponent can bind
 * text to it.
 */
package com.evtetra.sdk.ui.custom_views.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import evtetra.binding.DoYouHaveProblemButtonBinding

class VKDoYouHaveProblemButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var binding: DoYouHaveProblemButtonBinding =
        DoYouHaveProblemButtonBinding.inflate(LayoutInflater.from(context), this, true)


    fun getTextView(): TextView = binding.tvDoYouHaveProblem


}
