/*
 * Shows settings rows in a RecyclerView. Each row is inflated from item_settings through data
 * binding, given its item, and passes clicks to one optional listener.
 */
package settingslist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageBinding
import com.jalrivio.chatbot.R
import settings.SettingsItem
import javax.inject.Inject

class SettingsAdapter @Inject constructor() : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {
    private val items = mutableListOf<SettingsItem>()
    private var onItemClick: ((SettingsItem, Int) -> Unit)? = null

    /**
     * Copies the given list into the adapter's own and redraws every row, since no per-item diff
     * is done. Later edits to the caller's list are not seen.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<SettingsItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (SettingsItem, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_settings, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setIcon(item)
        holder.binding.executePendingBindings()
        // The position is read when the click happens, not at bind time. With no listener set, the
        // click is ignored.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)
}
