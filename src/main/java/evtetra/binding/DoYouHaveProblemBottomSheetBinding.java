/*
 * View binding for the problem-help bottom sheet layout. bind looks up four text views under a
 * LinearLayout root, in a fixed order, and throws as soon as one is missing. inflate builds the
 * tree and then delegates to bind, so both paths end with the same checks.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the vk_doyouhave_problem_bottom_sheet layout.
 */
public final class DoYouHaveProblemBottomSheetBinding implements ViewBinding {
   /**
    * The root is stored separately from the children; getRoot returns it.
    */
   public final LinearLayout rootView;

   public final TextView tvDoYouHaveProblem;

   public final TextView tvPhoneNumber;

   public final TextView tvRemainingTime;

   public final TextView tvUseDifferentWay;

   public DoYouHaveProblemBottomSheetBinding(
           LinearLayout rootView,
           TextView tvDoYouHaveProblem,
           TextView tvPhoneNumber,
           TextView tvRemainingTime,
           TextView tvUseDifferentWay) {
      this.rootView = rootView;
      this.tvDoYouHaveProblem = tvDoYouHaveProblem;
      this.tvPhoneNumber = tvPhoneNumber;
      this.tvRemainingTime = tvRemainingTime;
      this.tvUseDifferentWay = tvUseDifferentWay;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static DoYouHaveProblemBottomSheetBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is always false for the inflater. When attachToParent is true the view is added to
      // parent here instead, and parent must then be non-null.
      View root = inflater.inflate(R$layout.vk_doyouhave_problem_bottom_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DoYouHaveProblemBottomSheetBinding bind(View rootView) {
      int id;
      // Each step stores its ID in id before testing for null. Breaking out of the block reaches
      // the error code with id still set to the first missing view.
      missingId:
      {
         // Lookups run in this order: tvDoYouHaveProblem, tvPhoneNumber, tvRemainingTime,
         // tvUseDifferentWay. That order decides which ID is reported when several views are
         // absent.
         id = R$id.tvDoYouHaveProblem;
         TextView tvDoYouHaveProblem = rootView.findViewById(id);
         if (tvDoYouHaveProblem == null) {
            break missingId;
         }

         id = R$id.tvPhoneNumber;
         TextView tvPhoneNumber = rootView.findViewById(id);
         if (tvPhoneNumber == null) {
            break missingId;
         }

         id = R$id.tvRemainingTime;
         TextView tvRemainingTime = rootView.findViewById(id);
         if (tvRemainingTime == null) {
            break missingId;
         }

         id = R$id.tvUseDifferentWay;
         TextView tvUseDifferentWay = rootView.findViewById(id);
         if (tvUseDifferentWay == null) {
            break missingId;
         }

         // Reached only when all four views were found. The root cast throws ClassCastException if
         // the layout's root is not a LinearLayout.
         return new DoYouHaveProblemBottomSheetBinding(
                 (LinearLayout) rootView,
                 tvDoYouHaveProblem,
                 tvPhoneNumber,
                 tvRemainingTime,
                 tvUseDifferentWay);
      }
      // For example, with tvPhoneNumber and tvUseDifferentWay both absent, the loop breaks at
      // tvPhoneNumber, so only tvPhoneNumber's resource name appears in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
