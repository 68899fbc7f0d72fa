/*
 * Base for dialogs built on view binding. onCreateView calls the subclass's inflate function
 * without attaching and keeps the result, and view models get the application, the saved-state
 * owner and the arguments. vibrate gives a fixed-length buzz.
 */
package app.base

import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A dialog whose content is inflated into [binding] with [inflate]. */
abstract class BaseDialogFragmentVb<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : DialogFragment() {
    init { enableSavedStateHandles() }

    override val defaultViewModelCreationExtras: CreationExtras get() = viewModelExtras(activity?.application, arguments)

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }

    /** A short buzz; needs the VIBRATE permission. */
    @Suppress("DEPRECATION")
    fun vibrate() {
        (requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VIBRATION_MS)
    }

    private companion object {
        /**
         * The buzz length in milliseconds, the unit that vibrate(long) takes.
         */
        const val VIBRATION_MS = 100L
    }
}
