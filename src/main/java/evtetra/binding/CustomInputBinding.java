/*
 * View binding for a layout whose root is itself a LinearLayout, so rootView and contentLayout are
 * the same view object.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtetra.sdk.R$layout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the vk_custom_input layout.
 */
public final class CustomInputBinding implements ViewBinding {

   public final LinearLayout rootView;

   public final LinearLayout contentLayout;

   public CustomInputBinding(LinearLayout rootView, LinearLayout contentLayout) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static CustomInputBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false and adds the view to parent by hand, so the inflated root is
      // what gets bound. parent must be non-null whenever attachToParent is true.
      View root = inflater.inflate(R$layout.vk_custom_input, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static CustomInputBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // No child lookup happens here: the content layout is the root cast again. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CustomInputBinding((LinearLayout) rootView, contentLayout);
   }
}
