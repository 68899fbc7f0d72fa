/*
 * Holds the fallback UI of a verification screen, a block of two underlined links and a separate
 * problem button, and each bind method reveals one of them. Both bind methods register result
 * handlers on the fragment through observeProblemResult. These route send-again to the optional
 * sendCodeAgain lambda and the other results to VerifyFlowViewModel calls. They also bind LiveData
 * text with the fragment's viewLifecycleOwner. Both paths that open the dialog run showDialog,
 * which ties the dialog's dismissal to that view lifecycle.
 */
package com.evtetra.sdk.ui.custom_views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.util2.bindText
import app.util2.observeProblemResult
import app.util2.setUnderline as underline
import app.util2.show as visible
import app.evtetra.haveproblem.DoYouHaveProblemDialog
import base.BaseFragment
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import validation.viewmodel.VerifyFlowViewModel
import evtetra.binding.DoYouHaveProblemComponentBinding

class VKDoYouHaveProblemComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var binding =
        DoYouHaveProblemComponentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Passed as is to DoYouHaveProblemDialog.newInstance on each showDialog call.
     */
    private var retryCount: Int? = null

    init {
        binding.tvUseDifferentWay.underline()
        binding.tvOtherChooses.underline()
    }

    /*
        * Needs the fragment reference here
        * Shows the fallback prompts and wires their clicks
        * */
    fun bindPrompts(
        fragment: BaseFragment<*, *>,
        sendCodeAgain: (() -> Unit)? = null,
        verificationVm: VerifyFlowViewModel,
        dialogScreenFlow: DoYouHaveProblemScreenFlow,
        useDifferentWayText: LiveData<String>,
        otherChoosesText: LiveData<String>,
        doYouHaveProblemText: LiveData<String>
    ) {

        // The sheet's different-way option moves on as the different-way link below does.
        fragment.observeProblemResult(
            onSendAgainCode = { sendCodeAgain?.invoke() },
            onUseDifferentWay = { verificationVm.nextVerification() },
            updatePhoneNumber = { verificationVm.refreshPhoneNumber() }
        )
        // Only this method reveals llFallback; the three texts follow their LiveData through
        // bindText with the fragment's viewLifecycleOwner.
        binding.apply {
            llFallback.visible()
            useDifferentWayText.bindText(fragment.viewLifecycleOwner, tvUseDifferentWay)
            otherChoosesText.bindText(fragment.viewLifecycleOwner, tvOtherChooses)
            doYouHaveProblemText.bindText(fragment.viewLifecycleOwner, tvHaveProblem)

            tvUseDifferentWay.setOnClickListener {
                verificationVm.nextVerification()
            }
            // Unlike the different-way link, this opens DoYouHaveProblemDialog with the given
            // screen flow and the stored retryCount.
            tvOtherChooses.setOnClickListener {
                showDialog(fragment, dialogScreenFlow)
            }
        }
    }

    /**
     * Needs the fragment reference here
     * Shows only the "do you have a problem" button
     * */

    fun bindDoYouHaveProblemButton(
        fragment: BaseFragment<*, *>,
        sendCodeAgain: (() -> Unit)? = null,
        verificationVm: VerifyFlowViewModel,
        dialogScreenFlow: DoYouHaveProblemScreenFlow,
        doYouHaveProblemText: LiveData<String>
    ) {
        // Reveals only the button and leaves llFallback as the layout has it.
        binding.btnDoYouHaveProblem.visible()
        fragment.observeProblemResult(
            onSendAgainCode = { sendCodeAgain?.invoke() },
            onUseDifferentWay = { verificationVm.nextVerification() },
            updatePhoneNumber = { verificationVm.refreshPhoneNumber() })

        // The text goes into the button's own TextView from getTextView, not into this component.
        doYouHaveProblemText.bindText(fragment.viewLifecycleOwner, binding.btnDoYouHaveProblem.getTextView())
        binding.btnDoYouHaveProblem.setOnClickListener {
            showDialog(fragment, dialogScreenFlow)
        }

    }

    /**
     * Each call shows a fresh dialog on the parent fragment manager, tagged with its class simple
     * name, and adds its own lifecycle observer.
     */
    fun showDialog(fragment: BaseFragment<*, *>, dialogScreenFlow: DoYouHaveProblemScreenFlow) {
        val dialog: DoYouHaveProblemDialog =
            DoYouHaveProblemDialog.newInstance(dialogScreenFlow, retryCount)
        dialog.show(fragment.parentFragmentManager, dialog::class.simpleName)

        // Dismiss the dialog once the fragment's view pauses or is destroyed
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Dismissing on pause closes the dialog when the screen leaves the foreground, and
            // removing the observer stops this object, which holds the dialog, from being called
            // again.
            override fun onPause(owner: LifecycleOwner) {
                dialog.dismiss()
                owner.lifecycle.removeObserver(this)
            }

            // Called only while this observer is still registered; it dismisses the dialog without
            // removing itself.
            override fun onDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        })

    }


}
