/*
 * Shows a web page in a full-screen WebView. The URL comes from the arguments built by newInstance
 * and is loaded with JavaScript enabled, and the page client reports start and finish to the view
 * model's loading flag.
 */
package app.ui.provider

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseFragment
import evtetra.binding.WebViewBinding
import validation.viewmodel.WebViewViewModel

class WebViewFragment : BaseFragment<WebViewViewModel, WebViewBinding>() {

    override val viewModelClass = WebViewViewModel::class.java

    /**
     * Null when the fragment was created without newInstance; in that case no page is loaded.
     */
    private val url by lazy { arguments?.getString(KEY_URL) }

    /**
     * Loading is set to true in onPageStarted and back to false in onPageFinished, and each
     * navigation inside the page repeats that pair.
     */
    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            viewModel.setLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            viewModel.setLoading(true)
        }
    }

    /**
     * The client is attached before loadUrl, so the first page's start and finish reach the view
     * model.
     */
    private fun setupWebView() = binding.run {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = webViewClient
        val pageUrl = url
        if (pageUrl != null) {
            webView.loadUrl(pageUrl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WebViewBinding.inflate(inflater, container, false)
        setupWebView()
        return binding.root
    }

    companion object {
        private const val KEY_URL = "KEY_URL"

        fun newInstance(url: String): WebViewFragment {
            val bundle = Bundle()
            bundle.putString(KEY_URL, url)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
