/*
 * Base for bottom sheets built on data binding. Subclasses give a layout id, and onCreateView
 * inflates it unattached and keeps the binding. The init block and the creation-extras override
 * let view models created for the sheet get the application, the saved-state owner and the
 * arguments.
 */
package app.base

import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose content is [getLayoutId], inflated through data binding into [binding]. */
abstract class BaseBottomSheet<DB : ViewDataBinding> : BottomSheetDialogFragment() {
    init { enableSavedStateHandles() }

    override val defaultViewModelCreationExtras: CreationExtras get() = viewModelExtras(activity?.application, arguments)

    lateinit var binding: DB

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, getLayoutId(), container)
        return binding.root
    }
}
