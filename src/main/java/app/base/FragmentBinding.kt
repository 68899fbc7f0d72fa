package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** The data binding of [layoutId], tied to the fragment's view lifecycle: what the data-binding bases inflate. */
internal fun <DB : ViewDataBinding> Fragment.inflateBinding(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?): DB =
    DataBindingUtil.inflate<DB>(inflater, layoutId, container, false).also { it.lifecycleOwner = viewLifecycleOwner }

internal fun Fragment.hideSoftKeyboard() {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(requireView().windowToken, 0)
}
