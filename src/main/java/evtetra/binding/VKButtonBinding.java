/*
 * Connects the vk_button layout to typed fields. inflate builds the view tree, and bind finds the
 * title TextView and the arrow ImageView under the LinearLayout root, failing fast if either is
 * absent. Every field is final, so a binding keeps the views it was built with.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_button layout.
 */
public final class VKButtonBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvButtonTitle;

   public final ImageView ivRightArrow;

   public VKButtonBinding(LinearLayout rootView, TextView tvButtonTitle, ImageView ivRightArrow) {
      this.rootView = rootView;
      this.tvButtonTitle = tvButtonTitle;
      this.ivRightArrow = ivRightArrow;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Inflates with attach false and adds the root afterwards, so parent still supplies layout
    * params. A null parent is accepted only when attachToParent is false; otherwise addView
    * throws.
    */
   public static VKButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_button, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * id is reassigned before each lookup, so the exception names the first view not found. A root
    * that is not a LinearLayout fails the cast with ClassCastException.
    */
   public static VKButtonBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.tvButtonTitle;
         TextView tvButtonTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvButtonTitle == null) break missingId;
         id = R$id.ivRightArrow;
         ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
         if (ivRightArrow == null) break missingId;
         return new VKButtonBinding((LinearLayout) rootView, tvButtonTitle, ivRightArrow);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
