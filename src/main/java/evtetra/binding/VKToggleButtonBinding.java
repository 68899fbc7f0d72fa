/*
 * Binds the vk_toggle_button layout, whose LinearLayout root must hold an ImageView with id
 * ivRadio. inflate and bind either return a complete binding or throw.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_toggle_button layout.
 */
public final class VKToggleButtonBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView ivRadio;

   public VKToggleButtonBinding(LinearLayout rootView, ImageView ivRadio) {
      this.rootView = rootView;
      this.ivRadio = ivRadio;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * The inflated root is added to parent only after inflation. With attachToParent true, a null
    * parent throws from addView.
    */
   public static VKToggleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_toggle_button, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * With one required child, the labelled block has a single way out: a missing ivRadio ends in a
    * NullPointerException carrying that id's full resource name from getResourceName.
    */
   public static VKToggleButtonBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.ivRadio;
         ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
         if (ivRadio == null) break missingId;
         return new VKToggleButtonBinding((LinearLayout) rootView, ivRadio);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
