/*
 * Material card that inflates its own menu layout into itself and lets callers attach click
 * handlers to the delete and rename rows.
 */
package com.jalrivio.chatbot.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import app.databinding.ContextMenuBinding

class ContextMenu constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * attachToParent is true, so the inflated layout becomes this card's child during
     * construction.
     */
    val binding: ContextMenuBinding =
        ContextMenuBinding.inflate(LayoutInflater.from(context), this, true)


    fun setOnDeleteClickListener(listener: OnClickListener) {
        binding.deleteLayout.setOnClickListener(listener)
    }

    fun setOnRenameClickListener(listener: OnClickListener) {
        binding.renameLayout.setOnClickListener(listener)
    }
}
