/*
 * View binding for the problem button layout, which holds a single text view under a LinearLayout
 * root. inflate creates the tree and calls bind, which checks for that one view.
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
 * View binding for the vk_do_you_have_problem_button layout.
 */
public final class DoYouHaveProblemButtonBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvDoYouHaveProblem;

   public DoYouHaveProblemButtonBinding(
           LinearLayout rootView, TextView tvDoYouHaveProblem) {
      this.rootView = rootView;
      this.tvDoYouHaveProblem = tvDoYouHaveProblem;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static DoYouHaveProblemButtonBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater itself never attaches the view. When attachToParent is true the root is added
      // to parent afterwards, and parent must not be null.
      View root = inflater.inflate(R$layout.vk_do_you_have_problem_button, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DoYouHaveProblemButtonBinding bind(View rootView) {
      // With only one required view there is no labeled block: the missing-view check and the
      // error sit inline.
      int id = R$id.tvDoYouHaveProblem;
      TextView tvDoYouHaveProblem = rootView.findViewById(id);
      if (tvDoYouHaveProblem == null) {
         // Resolves the numeric ID to its resource name so the NullPointerException says which
         // view is absent.
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new DoYouHaveProblemButtonBinding((LinearLayout) rootView, tvDoYouHaveProblem);
   }
}
