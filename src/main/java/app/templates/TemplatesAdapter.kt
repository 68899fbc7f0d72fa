/*
 * Shows template categories as rows, each with a title above a two-column grid of that category's
 * templates. setItems replaces the whole list and redraws every row. Each view holder creates its
 * own nested adapter once, when it is created. bindCategory then just pushes that category's
 * templates into the nested adapter. Clicks on a template inside any grid are passed to the single
 * outer listener.
 */
package app.templates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextListBinding
import logging.AppLogger
import app.model.TemplateCategory
import app.model.TemplateItem
import app.tasks.TaskAdapter as TemplatesTaskAdapter
import app.util2.SpacingItemDecoration
import com.jalrivio.chatbot.R
import javax.inject.Inject

class TemplatesAdapter @Inject constructor() : RecyclerView.Adapter<TemplatesAdapter.TemplatesViewHolder>() {

    private var items: List<TemplateCategory> = listOf()
    private var onItemClickListener: ((TemplateItem) -> Unit)? = null

    fun setItems(newItems: List<TemplateCategory>) {
        items = newItems
        // There is no diffing, so every row rebinds even if only one category changed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (TemplateItem) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatesViewHolder {
        val binding = DataBindingUtil.inflate<TextListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_template,
            parent,
            false
        )
        return TemplatesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplatesViewHolder, position: Int) {
        val item = items[position]
        holder.bindCategory(item)
    }

    override fun getItemCount(): Int = items.size

    inner class TemplatesViewHolder(
        internal val binding: TextListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The nested adapter, layout manager and spacing decoration are set up once per holder.
         * Because recycled holders keep them, the decoration is never added twice.
         */
        init {
            val recyclerView = binding.recyclerView
            val adapter = TemplatesTaskAdapter()
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)))

            // The lambda reads onItemClickListener when clicked, so a listener set after the
            // holders exist still receives clicks.
            adapter.setItemClickListener {
                try {
                    onItemClickListener?.invoke(it)
                } catch (e: Exception) {
                    AppLogger.log(e.message ?: "")
                }
            }
        }

        fun bindCategory(item: TemplateCategory) {
            binding.title = item.title
            binding.executePendingBindings()
            
            // The cast relies on init having attached a TemplatesTaskAdapter to this RecyclerView.
            val adapter = binding.recyclerView.adapter as TemplatesTaskAdapter
            adapter.setItems(item.templates)
        }
    }
}
