/*
 * View binding for the problem component layout. bind finds a custom VKDoYouHaveProblemButton, a
 * fallback LinearLayout and three text views by ID, and fails on the first one that is absent. The
 * resulting object exposes them alongside the LinearLayout root, and inflate runs the same checks
 * through bind.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;
import com.evtetra.sdk.ui.custom_views.button.VKDoYouHaveProblemButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the vk_do_you_have_problem_component layout.
 */
public final class DoYouHaveProblemComponentBinding implements ViewBinding {
   public final LinearLayout rootView;

   /**
    * A custom view type, so the layout must declare this ID with that exact class or the lookup's
    * cast fails.
    */
   public final VKDoYouHaveProblemButton btnDoYouHaveProblem;

   public final LinearLayout llFallback;

   public final TextView tvHaveProblem;

   public final TextView tvOtherChooses;

   public final TextView tvUseDifferentWay;

   public DoYouHaveProblemComponentBinding(
           LinearLayout rootView,
           VKDoYouHaveProblemButton btnDoYouHaveProblem,
           LinearLayout llFallback,
           TextView tvHaveProblem,
           TextView tvOtherChooses,
           TextView tvUseDifferentWay) {
      this.rootView = rootView;
      this.btnDoYouHaveProblem = btnDoYouHaveProblem;
      this.llFallback = llFallback;
      this.tvHaveProblem = tvHaveProblem;
      this.tvOtherChooses = tvOtherChooses;
      this.tvUseDifferentWay = tvUseDifferentWay;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static DoYouHaveProblemComponentBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is passed as false. When attachToParent is true, the root is then added to parent
      // here, which requires a non-null parent.
      View root = inflater.inflate(R$layout.vk_do_you_have_problem_component, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DoYouHaveProblemComponentBinding bind(View rootView) {
      int id;
      // Each lookup assigns its ID to id before its null test. Breaking out thus leaves id holding
      // the first view found missing, and no later lookups run.
      missingId:
      {
         id = R$id.btnDoYouHaveProblem;
         // findViewById is generic, so if this ID belongs to some other view class, the assignment
         // throws ClassCastException rather than reaching the null check.
         VKDoYouHaveProblemButton btnDoYouHaveProblem = rootView.findViewById(id);
         if (btnDoYouHaveProblem == null) {
            break missingId;
         }

         id = R$id.llFallback;
         LinearLayout llFallback = rootView.findViewById(id);
         if (llFallback == null) {
            break missingId;
         }

         id = R$id.tvHaveProblem;
         TextView tvHaveProblem = rootView.findViewById(id);
         if (tvHaveProblem == null) {
            break missingId;
         }

         id = R$id.tvOtherChooses;
         TextView tvOtherChooses = rootView.findViewById(id);
         if (tvOtherChooses == null) {
            break missingId;
         }

         id = R$id.tvUseDifferentWay;
         TextView tvUseDifferentWay = rootView.findViewById(id);
         if (tvUseDifferentWay == null) {
            break missingId;
         }

         // Reached only when all five children were found; the root itself is cast to
         // LinearLayout.
         return new DoYouHaveProblemComponentBinding(
                 (LinearLayout) rootView,
                 btnDoYouHaveProblem,
                 llFallback,
                 tvHaveProblem,
                 tvOtherChooses,
                 tvUseDifferentWay);
      }
      // For example, if llFallback and tvOtherChooses are both missing, the break happens at
      // llFallback, so the message names llFallback only.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
