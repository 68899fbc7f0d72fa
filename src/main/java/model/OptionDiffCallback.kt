/*
 * The same id means the same row. Contents differ when any field differs, isSelected included.
 */
package model

import androidx.recyclerview.widget.DiffUtil

class OptionDiffCallback : DiffUtil.ItemCallback<ItemLabels>() {
    override fun areItemsTheSame(oldItem: ItemLabels, newItem: ItemLabels) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemLabels, newItem: ItemLabels) = oldItem == newItem
}
