/*
 * Base for screens built on view binding. The subclass's inflate function builds the binding
 * unattached in onCreateView, and view models get the application, the saved-state owner and the
 * arguments. Subclasses override the two hooks to fill views and subscribe.
 */
package app.base

import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Inflates [binding] with [inflate]; then [setupViews] and [observeViewModels] run in onViewCreated. */
abstract class ViewBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {
    init { enableSavedStateHandles() }

    override val defaultViewModelCreationExtras: CreationExtras get() = viewModelExtras(activity?.application, arguments)

    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers start, so the first emitted value finds them ready.
        setupViews()
        observeViewModels()
    }

    open fun setupViews() {}

    open fun observeViewModels() {}
}
