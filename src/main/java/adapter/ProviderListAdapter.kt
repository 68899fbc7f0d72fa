/*
 * Renders each provider as a full-width button and reports taps to the onClick callback passed in;
 * setItems replaces the list and redraws every row.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.ui.custom_views.button.VKButton

/** One button per verification provider. */
class ProviderListAdapter(private val onClick: (ProviderListItem) -> Unit) :
    RecyclerView.Adapter<ProviderListAdapter.Holder>() {
    private var items: List<ProviderListItem> = emptyList()

    class Holder(val button: VKButton) : RecyclerView.ViewHolder(button)

    fun setItems(list: List<ProviderListItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        VKButton(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A provider without a name is labelled with its validation method's name.
        holder.button.getTextView().text = item.name ?: item.validationMethod.name
        // The listener captures the bound item, so a recycled button reports the provider it now
        // shows.
        holder.button.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
