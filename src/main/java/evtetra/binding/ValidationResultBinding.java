/*
 * Binds the vk_frag_validation_result layout: a LinearLayout root with two required TextViews,
 * tvTitle and tvRedirectMessage. inflate always passes through bind, so a freshly inflated tree
 * gets the same checks as a view handed in by the caller.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_validation_result layout.
 */
public final class ValidationResultBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvTitle;

   public final TextView tvRedirectMessage;

   public ValidationResultBinding(LinearLayout rootView, TextView tvTitle, TextView tvRedirectMessage) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.tvRedirectMessage = tvRedirectMessage;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Passing parent with attach false lets its layout params apply, while adding the view stays
    * under the caller's control.
    */
   public static ValidationResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_validation_result, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups run in field order, so if both views are absent the message names tvTitle.
    * getResourceName gives the id in package:type/name form.
    */
   public static ValidationResultBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvRedirectMessage;
         TextView tvRedirectMessage = ViewBindings.findChildViewById(rootView, id);
         if (tvRedirectMessage == null) break missingId;
         return new ValidationResultBinding((LinearLayout) rootView, tvTitle, tvRedirectMessage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
