/*
 * Bottom sheet that reads the country list from its arguments, shows each country as a text row
 * built in code, and hands the tapped one to the listener before closing. Countries must go in
 * through create() so they are kept in the arguments bundle; the listener is a plain field, so
 * callers set it on each instance they show.
 */
package country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lists the countries and reports the picked one to the listener. */
class CountryPickerBottomSheet : BottomSheetDialogFragment() {
    private var listener: CountrySelectedListener? = null

    private val countries: List<CountryUiModel> by lazy {
        // Missing arguments give an empty list, so the sheet shows no rows instead of crashing.
        arguments?.getParcelableArrayList<CountryUiModel>(KEY_COUNTRIES).orEmpty()
    }

    fun setListener(listener: CountrySelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // setPadding takes raw pixels here, not dp.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Each row reads title and code, e.g. a title of France with phoneCode 33
                    // shows "France (+33)".
                    val country = countries[position]
                    (holder.itemView as TextView).text = "${country.title} (+${country.phoneCode})"
                    holder.itemView.setOnClickListener {
                        // The listener is called before dismiss; with no listener set, a tap only
                        // dismisses.
                        listener?.onCountryPicked(country)
                        dismiss()
                    }
                }

                override fun getItemCount() = countries.size
            }
        }

    companion object {
        private const val KEY_COUNTRIES = "KEY_COUNTRIES"

        /**
         * Copied into an ArrayList because putParcelableArrayList needs one.
         */
        fun create(countries: List<CountryUiModel>) = CountryPickerBottomSheet().apply {
            arguments = Bundle().apply { putParcelableArrayList(KEY_COUNTRIES, ArrayList(countries)) }
        }
    }
}
