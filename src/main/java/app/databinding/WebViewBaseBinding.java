/*
 * Abstract holder that keeps final references to a back button and a WebView, passed in once by a
 * subclass constructor; it declares no bound variable.
 */
package app.databinding;

import android.view.View;

public abstract class WebViewBaseBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageButton buttonBack;
    public final android.webkit.WebView webView;

    public WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton buttonBack
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.webView = webView;
    }

}
