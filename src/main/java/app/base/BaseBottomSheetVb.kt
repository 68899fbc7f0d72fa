/*
 * Base for bottom sheets built on view binding. Subclasses pass a generated inflate function, and
 * onCreateView calls it without attaching and keeps the binding. View models created for the sheet
 * get the application, the saved-state owner and the arguments through the extras override.
 */
package app.base

import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose content is inflated into [binding] with [inflate]. */
abstract class BaseBottomSheetVb<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BottomSheetDialogFragment() {
    init { enableSavedStateHandles() }

    override val defaultViewModelCreationExtras: CreationExtras get() = viewModelExtras(activity?.application, arguments)

    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }
}
