package app.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

/** The data binding of [layoutId], tied to the fragment's view lifecycle: what the data-binding bases inflate. */
internal fun <DB : ViewDataBinding> Fragment.inflateBinding(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?): DB =
    DataBindingUtil.inflate<DB>(inflater, layoutId, container, false).also { it.lifecycleOwner = viewLifecycleOwner }

internal fun Fragment.hideSoftKeyboard() {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(requireView().windowToken, 0)
}

/**
 * The creation extras that Hilt's view-model factory reads. Activity 1.2 and fragment 1.3 (kept for androidx.core
 * 1.6) don't give them, so the bases do, and enable saved-state handles as activity/fragment 1.5 do.
 */
fun <T> T.viewModelExtras(application: Application?, args: Bundle?): CreationExtras
    where T : SavedStateRegistryOwner, T : ViewModelStoreOwner = MutableCreationExtras().apply {
    application?.let { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, it) }
    set(SAVED_STATE_REGISTRY_OWNER_KEY, this@viewModelExtras)
    set(VIEW_MODEL_STORE_OWNER_KEY, this@viewModelExtras)
    args?.let { set(DEFAULT_ARGS_KEY, it) }
}
