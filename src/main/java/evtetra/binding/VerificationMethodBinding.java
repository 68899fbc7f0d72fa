/*
 * Binds the vk_frag_verification_method layout. Under a LinearLayout root it requires an icon
 * ImageView, three TextViews, a VKButton and a VKDoYouHaveProblemComponent, and stores them in
 * final fields. inflate builds the tree and hands it to bind, which checks the six children in a
 * fixed order and throws before building anything if one is absent.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtetra.sdk.ui.custom_views.button.VKButton;
import com.evtetra.sdk.ui.custom_views.components.VKDoYouHaveProblemComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_verification_method layout.
 */
public final class VerificationMethodBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView ivIcon;

   public final TextView tvTitle;

   public final TextView tvPriceInfo;

   public final TextView tvBotInfo;

   public final VKButton button;

   public final VKDoYouHaveProblemComponent cpDoYouHaveProblem;

   public VerificationMethodBinding(LinearLayout rootView, ImageView ivIcon, TextView tvTitle, TextView tvPriceInfo, TextView tvBotInfo, VKButton button, VKDoYouHaveProblemComponent cpDoYouHaveProblem) {
      this.rootView = rootView;
      this.ivIcon = ivIcon;
      this.tvTitle = tvTitle;
      this.tvPriceInfo = tvPriceInfo;
      this.tvBotInfo = tvBotInfo;
      this.button = button;
      this.cpDoYouHaveProblem = cpDoYouHaveProblem;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Inflates against parent without attaching, then attaches only on request. attachToParent true
    * with a null parent throws from addView, while false accepts a null parent.
    */
   public static VerificationMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_verification_method, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Each child is found by id with findChildViewById and typed by the variable it is assigned to,
    * so a view of the wrong class under a matching id fails with ClassCastException.
    */
   public static VerificationMethodBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.ivIcon;
         ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
         if (ivIcon == null) break missingId;
         id = R$id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvPriceInfo;
         TextView tvPriceInfo = ViewBindings.findChildViewById(rootView, id);
         if (tvPriceInfo == null) break missingId;
         id = R$id.tvBotInfo;
         TextView tvBotInfo = ViewBindings.findChildViewById(rootView, id);
         if (tvBotInfo == null) break missingId;
         // For example, if button and cpDoYouHaveProblem are both missing, id still holds the
         // button id when the block is left, so only that one is reported.
         id = R$id.button;
         VKButton button = ViewBindings.findChildViewById(rootView, id);
         if (button == null) break missingId;
         id = R$id.cpDoYouHaveProblem;
         VKDoYouHaveProblemComponent cpDoYouHaveProblem = ViewBindings.findChildViewById(rootView, id);
         if (cpDoYouHaveProblem == null) break missingId;
         return new VerificationMethodBinding((LinearLayout) rootView, ivIcon, tvTitle, tvPriceInfo, tvBotInfo, button, cpDoYouHaveProblem);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
