/*
 * Gives typed access to the five child views of one LinearLayout-rooted layout. inflate builds the
 * tree and hands it to bind. bind checks the five ids in order and throws on the first absent one,
 * so a returned binding has every field filled.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtetra.sdk.ui.custom_views.button.VKButton;
import com.evtetra.sdk.ui.custom_views.components.VKDoYouHaveProblemComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_do_you_have_problem layout.
 */
public final class DoYouHaveProblemBinding implements ViewBinding {
   /**
    * The same object that getRoot returns: the layout's top view, cast to LinearLayout in bind.
    */
   public final LinearLayout rootView;

   public final TextView tvTitle;

   public final TextView tvPriceInfo;

   public final VKButton btnHelp;

   public final TextView tvTerms;

   public final VKDoYouHaveProblemComponent cpDoYouHaveProblem;

   public DoYouHaveProblemBinding(LinearLayout rootView, TextView tvTitle, TextView tvPriceInfo, VKButton btnHelp, TextView tvTerms, VKDoYouHaveProblemComponent cpDoYouHaveProblem) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.tvPriceInfo = tvPriceInfo;
      this.btnHelp = btnHelp;
      this.tvTerms = tvTerms;
      this.cpDoYouHaveProblem = cpDoYouHaveProblem;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * attachToParent decides only whether the root is added to parent. The parent is passed to
    * inflate in both cases so it can supply layout params, and it may be null only when
    * attachToParent is false.
    */
   public static DoYouHaveProblemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_do_you_have_problem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * The labeled block lets each failed lookup jump straight to the error path, with id still
    * holding the id that was searched for.
    */
   public static DoYouHaveProblemBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvPriceInfo;
         TextView tvPriceInfo = ViewBindings.findChildViewById(rootView, id);
         if (tvPriceInfo == null) break missingId;
         id = R$id.btnHelp;
         VKButton btnHelp = ViewBindings.findChildViewById(rootView, id);
         if (btnHelp == null) break missingId;
         id = R$id.tvTerms;
         TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
         if (tvTerms == null) break missingId;
         id = R$id.cpDoYouHaveProblem;
         VKDoYouHaveProblemComponent cpDoYouHaveProblem = ViewBindings.findChildViewById(rootView, id);
         if (cpDoYouHaveProblem == null) break missingId;
         return new DoYouHaveProblemBinding((LinearLayout) rootView, tvTitle, tvPriceInfo, btnHelp, tvTerms, cpDoYouHaveProblem);
      }
      // getResourceName turns the numeric id into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
