/*
 * View binding for the flash call screen layout. bind resolves eight child views under a
 * ConstraintLayout root: a custom problem component, an image, a LinearLayout, a progress bar and
 * four text views. It stops at the first one missing. inflate builds the tree, optionally adds it
 * to parent, and then goes through the same bind checks.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;
import com.evtetra.sdk.ui.custom_views.components.VKDoYouHaveProblemComponent;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the vk_frag_flash_call layout.
 */
public final class FlashCallBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   /**
    * A custom component view; the layout must declare this ID with this class, or the generic
    * lookup in bind throws ClassCastException.
    */
   public final VKDoYouHaveProblemComponent cpDoYouHaveProblem;

   public final ImageView ivEvtetra;

   public final LinearLayout linearLayout2;

   public final ProgressBar progressBar;

   public final TextView tvCountryName;

   public final TextView tvPhoneNumber;

   public final TextView tvPleaseWait;

   public final TextView tvRemainingTime;

   public FlashCallBinding(
           ConstraintLayout rootView,
           VKDoYouHaveProblemComponent cpDoYouHaveProblem,
           ImageView ivEvtetra,
           LinearLayout linearLayout2,
           ProgressBar progressBar,
           TextView tvCountryName,
           TextView tvPhoneNumber,
           TextView tvPleaseWait,
           TextView tvRemainingTime) {
      this.rootView = rootView;
      this.cpDoYouHaveProblem = cpDoYouHaveProblem;
      this.ivEvtetra = ivEvtetra;
      this.linearLayout2 = linearLayout2;
      this.progressBar = progressBar;
      this.tvCountryName = tvCountryName;
      this.tvPhoneNumber = tvPhoneNumber;
      this.tvPleaseWait = tvPleaseWait;
      this.tvRemainingTime = tvRemainingTime;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static FlashCallBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the view itself. When attachToParent is true the root is added
      // to parent afterwards, so parent must be non-null in that case.
      View root = inflater.inflate(R$layout.vk_frag_flash_call, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FlashCallBinding bind(View rootView) {
      int id;
      // Labeled block: every lookup first stores its ID in id. Any break therefore carries the
      // first missing view's ID to the error code, and the remaining lookups are skipped.
      missingId:
      {
         // Lookups run in field order: cpDoYouHaveProblem first and tvRemainingTime last. When
         // several views are absent, this order decides which one is reported.
         id = R$id.cpDoYouHaveProblem;
         VKDoYouHaveProblemComponent cpDoYouHaveProblem = rootView.findViewById(id);
         if (cpDoYouHaveProblem == null) {
            break missingId;
         }

         id = R$id.ivEvtetra;
         ImageView ivEvtetra = rootView.findViewById(id);
         if (ivEvtetra == null) {
            break missingId;
         }

         id = R$id.linearLayout2;
         LinearLayout linearLayout2 = rootView.findViewById(id);
         if (linearLayout2 == null) {
            break missingId;
         }

         id = R$id.progressBar;
         ProgressBar progressBar = rootView.findViewById(id);
         if (progressBar == null) {
            break missingId;
         }

         id = R$id.tvCountryName;
         TextView tvCountryName = rootView.findViewById(id);
         if (tvCountryName == null) {
            break missingId;
         }

         id = R$id.tvPhoneNumber;
         TextView tvPhoneNumber = rootView.findViewById(id);
         if (tvPhoneNumber == null) {
            break missingId;
         }

         id = R$id.tvPleaseWait;
         TextView tvPleaseWait = rootView.findViewById(id);
         if (tvPleaseWait == null) {
            break missingId;
         }

         id = R$id.tvRemainingTime;
         TextView tvRemainingTime = rootView.findViewById(id);
         if (tvRemainingTime == null) {
            break missingId;
         }

         // Only reached after all eight lookups succeed. The root cast throws ClassCastException
         // if the layout root is not a ConstraintLayout.
         return new FlashCallBinding(
                 (ConstraintLayout) rootView,
                 cpDoYouHaveProblem,
                 ivEvtetra,
                 linearLayout2,
                 progressBar,
                 tvCountryName,
                 tvPhoneNumber,
                 tvPleaseWait,
                 tvRemainingTime);
      }
      // For example, if progressBar is the fourth lookup and is absent, id holds progressBar's ID.
      // The four text views are never looked up, and the message names progressBar.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
