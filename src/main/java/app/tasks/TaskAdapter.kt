/*
 * Displays TemplateItem rows in a RecyclerView and reports taps on them. setItems swaps the whole
 * list and redraws every row, each row's holder puts only the title and description into its
 * layout, and a tap passes the row's current item to the optional listener, which is read at tap
 * time and so may be set before or after the items.
 */
package app.tasks

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTitleBaseBinding
import com.jalrivio.chatbot.R
import logging.log
import app.model.TemplateItem

class TaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by setItems, never edited in place, so position lookups always use the
     * latest list.
     */
    private var items = listOf<TemplateItem>()
    private var itemClickListener: ((TemplateItem) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<TemplateItem>) {
        this.items = items
        // With no per-row diff, every visible row is rebound after each call, even for a single
        // changed item.
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (TemplateItem) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val binding = DataBindingUtil.inflate<ItemTitleBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_template_task,
            parent,
            false
        )
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TaskViewHolder.
        bindItem(holder as TaskViewHolder, position)
    }

    private fun bindItem(holder: TaskViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class TaskViewHolder(
        val binding: ItemTitleBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder rather than in bind, so the clicked row is looked up at click
            // time instead of being captured from an older binding.
            binding.root.setOnClickListener {
                handleClick(it)
            }
        }

        private fun handleClick(view: View) {
            try {
                // bindingAdapterPosition is NO_POSITION (-1) while the holder is detached or an
                // update is pending, so such a click has no row to report and is skipped.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                itemClickListener?.invoke(items[position])
            } catch (e: Exception) {
                // Any exception from the lookup or the listener is logged by its message and not
                // rethrown.
                e.message.orEmpty().log()
            }
        }

        fun bind(item: TemplateItem) {
            val taskItem = TaskViewState(item.title, item.description)
            binding.let { it.setItem(taskItem) }
        }
    }
}
