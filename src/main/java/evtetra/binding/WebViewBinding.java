/*
 * Binds the vk_frag_web_view layout, whose root view is itself the WebView. No child lookup is
 * made, so bind never throws the missing-view exception used by the other bindings.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_web_view layout.
 */
public final class WebViewBinding implements ViewBinding {
   public final WebView rootView;

   public final WebView webView;

   public WebViewBinding(WebView rootView, WebView webView) {
      this.rootView = rootView;
      this.webView = webView;
   }

   @Override
   public WebView getRoot() {
      return rootView;
   }

   public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_web_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Both fields hold the same object. A root of any other class fails the WebView cast with
    * ClassCastException.
    */
   public static WebViewBinding bind(View rootView) {
      // The root is the only view, so it is bound as webView too.
      return new WebViewBinding((WebView) rootView, (WebView) rootView);
   }
}
