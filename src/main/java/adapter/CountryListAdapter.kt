/*
 * Shows verification-provider choices as rows of a radio button and a name, and tracks one choice.
 * setItems swaps the whole list and redraws it. Tapping a row rewrites the isSelected flag of
 * every item and redraws. selectedItem reads those flags back, so the selection lives in the
 * items, not in the adapter.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.verify.ProviderRadioUiModel
import com.evtetra.sdk.ui.custom_views.button.VKToggleButton

/** Radio list of verification providers; one item is selected at a time. */
class CountryListAdapter : RecyclerView.Adapter<CountryListAdapter.Holder>() {
    private var items: List<ProviderRadioUiModel> = emptyList()

    /**
     * Recomputed on each read: null when no item is flagged, and the first flagged item if several
     * are.
     */
    val selectedItem: ProviderRadioUiModel?
        get() = items.firstOrNull { it.isSelected }

    class Holder(row: LinearLayout, val radio: VKToggleButton, val title: TextView) : RecyclerView.ViewHolder(row)

    fun setItems(list: List<ProviderRadioUiModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val radio = VKToggleButton(parent.context, null)
        val title = TextView(parent.context)
        val row = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(radio)
            addView(title)
        }
        return Holder(row, radio, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The provider's name wins; without one, the validation method's name is shown.
        holder.title.text = item.providerListItem.name ?: item.providerListItem.validationMethod.name
        if (item.isSelected) holder.radio.showFilledRadio() else holder.radio.showEmptyRadio()
        holder.itemView.setOnClickListener {
            // The check is identity, not equality, so among equal items only the tapped instance
            // ends up selected.
            items.forEach { it.isSelected = it === item }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size
}
