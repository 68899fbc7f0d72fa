/*
 * Exposes the four child views of one LinearLayout-rooted layout: three text views and a VKButton.
 * inflate creates the tree, bind verifies and collects the children, and the constructor only
 * stores what it is given.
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
 * View binding for the vk_frag_expire layout.
 */
public final class ExpireBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvTitle;

   public final TextView tvDesc;

   /**
    * Typed VKButton, so the view with this id must be that class. Any other type fails with
    * ClassCastException at the assignment in bind.
    */
   public final VKButton btnStartAgain;

   public final TextView tvUseDifferentWay;

   public ExpireBinding(LinearLayout rootView, TextView tvTitle, TextView tvDesc, VKButton btnStartAgain, TextView tvUseDifferentWay) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.tvDesc = tvDesc;
      this.btnStartAgain = btnStartAgain;
      this.tvUseDifferentWay = tvUseDifferentWay;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * The root is never attached during inflation. When attachToParent is true, it is added
    * afterwards with addView, which puts it last among the parent's children.
    */
   public static ExpireBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_expire, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ExpireBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvDesc;
         TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
         if (tvDesc == null) break missingId;
         id = R$id.btnStartAgain;
         VKButton btnStartAgain = ViewBindings.findChildViewById(rootView, id);
         if (btnStartAgain == null) break missingId;
         id = R$id.tvUseDifferentWay;
         TextView tvUseDifferentWay = ViewBindings.findChildViewById(rootView, id);
         if (tvUseDifferentWay == null) break missingId;
         // Example: a tree holding all four ids under a LinearLayout root returns here; the same
         // tree under a FrameLayout root fails at this cast.
         return new ExpireBinding((LinearLayout) rootView, tvTitle, tvDesc, btnStartAgain, tvUseDifferentWay);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
