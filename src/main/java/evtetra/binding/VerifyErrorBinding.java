/*
 * Binds the vk_frag_verify_error layout: a LinearLayout root holding tvTitle, tvMessage and a
 * VKButton, all required. bind builds a binding only once all three views are found, so its fields
 * need no null checks.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtetra.sdk.ui.custom_views.button.VKButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_verify_error layout.
 */
public final class VerifyErrorBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvTitle;

   public final TextView tvMessage;

   public final VKButton button;

   public VerifyErrorBinding(LinearLayout rootView, TextView tvTitle, TextView tvMessage, VKButton button) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.tvMessage = tvMessage;
      this.button = button;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * The root is inflated with attach false and added to parent only when attachToParent is true.
    * When it is false, a null parent is fine.
    */
   public static VerifyErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_verify_error, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * The labelled block exits at the first null lookup, and the id assigned last becomes the
    * resource name in the message. For example, a missing tvMessage is reported even if button is
    * missing too.
    */
   public static VerifyErrorBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvMessage;
         TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
         if (tvMessage == null) break missingId;
         id = R$id.button;
         VKButton button = ViewBindings.findChildViewById(rootView, id);
         if (button == null) break missingId;
         return new VerifyErrorBinding((LinearLayout) rootView, tvTitle, tvMessage, button);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
