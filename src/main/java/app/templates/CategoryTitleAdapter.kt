/*
 * Shows category titles in a diffed list with a single highlighted row. setItems hands the list to
 * ListAdapter, and CategoryDiffCallback matches rows by id. selectedPosition is tracked apart from
 * the list, and setItems never resets it. Each bound row builds a view state holding the title and
 * its selection flag. A click passes the row's adapter position, id and order to the registered
 * callback.
 */
package app.templates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback.CategoryClickCallback
import app.databinding.ItemBindingBase
import logging.AppLogger
import app.model.CategoryTitleItem
import com.jalrivio.chatbot.R
import javax.inject.Inject

class CategoryTitleAdapter @Inject constructor() : ListAdapter<CategoryTitleItem, CategoryTitleAdapter.CategoryTitleViewHolder>(CategoryDiffCallback) {

    /**
     * Starts as NO_POSITION, so at first no row is highlighted.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    private var onCategoryClickListener: CategoryClickCallback? = null

    object CategoryDiffCallback : DiffUtil.ItemCallback<CategoryTitleItem>() {
        override fun areItemsTheSame(oldItem: CategoryTitleItem, newItem: CategoryTitleItem): Boolean {
            // Rows with the same id count as one item even if other fields change, so ListAdapter
            // updates such a row rather than removing and inserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CategoryTitleItem, newItem: CategoryTitleItem): Boolean {
            return oldItem == newItem
        }
    }

    fun setOnCategoryClickListener(listener: CategoryClickCallback) {
        onCategoryClickListener = listener
    }

    fun setItems(items: List<CategoryTitleItem>) = submitList(items)

    /**
     * Only the old and new rows are redrawn. For example, moving from 0 to 2 calls
     * notifyItemChanged(2) and then notifyItemChanged(0). On the first selection the previous
     * value is NO_POSITION.
     */
    fun setSelectedPosition(position: Int) {
        val previousSelected = selectedPosition
        // Choosing the current selection again does nothing.
        if (previousSelected == position) {
            return
        }
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previousSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryTitleViewHolder {
        val binding = DataBindingUtil.inflate<ItemBindingBase>(
            LayoutInflater.from(parent.context),
            R.layout.item_template_category_title,
            parent,
            false
        )
        return CategoryTitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryTitleViewHolder, position: Int) {
        val item = currentList[position]
        // Highlighting depends only on the stored position, so after a resubmitted list the
        // highlight stays on the same index, whatever item is now there.
        holder.bindCategory(item, selectedPosition == position)
    }

    inner class CategoryTitleViewHolder(
        internal val binding: ItemBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindCategory(item: CategoryTitleItem, isSelected: Boolean) {
            binding.setItem(TemplatesCategoryTitleItemViewState(
                title = item.title,
                isSelected = isSelected
            ))
            binding.executePendingBindings()

            itemView.setOnClickListener { view ->
                try {
                    // bindingAdapterPosition is read when the click happens, not when the row is
                    // bound, so it reflects where the row currently sits.
                    onCategoryClickListener?.invoke(
                        bindingAdapterPosition,
                        item.id,
                        item.order
                    )
                } catch (e: Exception) {
                    // Exceptions thrown by the callback are logged, with an empty message if the
                    // exception has none, and are not rethrown.
                    AppLogger.log(e.message ?: "")
                }
            }
        }
    }
}
