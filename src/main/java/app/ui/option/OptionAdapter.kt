/*
 * Shows ItemLabels options in a RecyclerView, with each row inflated from the constructor's layout
 * resource and filled by the caller's bind lambda. ListAdapter diffs submitted lists with
 * OptionDiffCallback. onCreateViewHolder wraps a fresh binding in an OptionViewHolder.
 * onBindViewHolder then looks up the item at the position, and the holder passes its binding and
 * that item to the lambda.
 */
package app.ui.option

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.OptionItemBinding
import binding.OptionItemBindingFactory
import model.ItemLabels
import model.OptionDiffCallback

class OptionAdapter(
    private val layoutRes: Int,
    private val bind: (OptionItemBinding, ItemLabels) -> Unit
) : ListAdapter<ItemLabels, RecyclerView.ViewHolder>(OptionDiffCallback()) {

    // --- ViewHolder as inner class ---
    inner class OptionViewHolder(
        private val binding: OptionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The holder is an inner class so it can reach the adapter's bind lambda, which takes the
         * binding and the option.
         */
        fun bind(option: ItemLabels) = this@OptionAdapter.bind.invoke(binding, option)
    }

    private fun bindHolder(holder: OptionViewHolder, position: Int) {
        val option = getItem(position)
        holder.bind(option)
    }

    // --- Adapter overrides ---
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = OptionItemBindingFactory.inflate(
            LayoutInflater.from(parent.context), layoutRes, parent, false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns an OptionViewHolder.
        bindHolder(holder as OptionViewHolder, position)
    }
}
