/*
 * Shows a centered, dimmed rating dialog and forwards each rating change to its view model. The
 * view model answers on one of two streams. On storeRedirect the dialog closes and the Play Store
 * opens. On feedbackRequest it closes and a thank-you toast is shown. A companion flag reports
 * whether an instance lies between onCreate and onDestroy.
 */
package ratedialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.base.BaseDialogFragment
import com.jalrivio.chatbot.R
import app.util3.openInPlayStore
import app.databinding.RatingItemBindingBase
import com.jalrivio.chatbot.ui.home.rate.RateUsDialogViewModel

@AndroidEntryPoint(BaseDialogFragment::class)
class RateUsDialogFragment : Hilt_RateUsDialogFragment<RatingItemBindingBase>() {

    override fun getLayoutId() = R.layout.fragment_rate_us_dialog


    companion object {
        /**
         * Lives in the companion, so all instances share one value; it is set in onCreate and
         * cleared in onDestroy.
         */
        private var active = false

        fun isActive(): Boolean {
            return active
        }

        fun newInstance(): RateUsDialogFragment {
            return RateUsDialogFragment()
        }
    }

    private val viewModel by viewModels<RateUsDialogViewModel>()

    private fun bindRatingListener() {
        // The rating arrives as a float, and toInt drops the fraction, so 3.5 is sent as 3.
        binding.ratingBar.setOnRatingChangeListener { _, rating, _ ->
            viewModel.submitRating(rating.toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        active = true
    }

    override fun onDestroy() {
        super.onDestroy()
        active = false
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireActivity().resources.displayMetrics
        // Example: on a screen 1080 px wide, the dialog is 972 px wide.
        val width = (metrics.widthPixels * 0.90).toInt()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.dimAmount = 0.6f
        params?.gravity = Gravity.CENTER
        // FLAG_DIM_BEHIND makes the window apply dimAmount; the attributes are written back to
        // take effect.
        params?.flags = params!!.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialog?.window?.attributes = params

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed.
        viewModel.storeRedirect.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            requireContext().openInPlayStore()
        }

        viewModel.feedbackRequest.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            Toast.makeText(requireContext(), getString(R.string.thanks_for_your_feedback), Toast.LENGTH_LONG).show()
        }
        // The listener is bound after both observers exist, so any result from the view model has
        // a receiver.
        bindRatingListener()
    }

}
