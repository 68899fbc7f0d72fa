package com.jalrivio.chatbot.ui.home.webView

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel
import app.databinding.WebViewBaseBinding
import app.base.BaseFragment

class WebViewFragment : BaseFragment<WebViewBaseBinding>() {

    /**
     * Arguments passed to this fragment when navigating.
     * Contains the link to load.
     */
    val webViewArguments: WebViewArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Expects a WebViewArguments parcel under the "WebViewArguments" key. A missing bundle, a
        // missing key or a wrong type throws on first access.
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable<WebViewArguments>("WebViewArguments")
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("WebViewArguments") as? WebViewArguments
            }
        }!!
    }

    /**
     * A reference to the activity view model shared with the home screens.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Layout used in the fragment.
     */
    override fun getLayoutId() = R.layout.fragment_web_view

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        loadWebPage()
    }

    /**
     * Signature to bind click listeners to view components.
     */
    private fun bindClickListeners() {
        binding.buttonBack.setOnClickListener {
            viewModel.navigateBack()
        }
    }

    /**
     * Configures the web view and loads the link from the arguments.
     */
    fun loadWebPage() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps followed links loading inside this view instead of
            // handing them to an external browser.
            webViewClient = WebViewClient()
            // WebChromeClient handles page-side UI such as JavaScript dialogs and progress.
            webChromeClient = WebChromeClient()
            loadUrl(webViewArguments.link)
        }
    }
}
