/*
 * Collects six typed child views of a LinearLayout-rooted layout, among them a VKPinEditText and a
 * VKDoYouHaveProblemComponent. inflate produces the tree and delegates to bind. bind resolves the
 * ids one after another and either returns the binding or throws NullPointerException naming the
 * first id that is absent.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtetra.sdk.ui.custom_views.button.VKButton;
import com.evtetra.sdk.ui.custom_views.components.VKDoYouHaveProblemComponent;
import com.evtetra.sdk.ui.custom_views.edit_text.VKPinEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_code_verification layout.
 */
public final class FragmentCodeVerificationBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView tvTitle;

   public final TextView tvCheckSms;

   public final VKPinEditText pinEditText;

   public final TextView tvTimer;

   public final VKButton btnContinue;

   /**
    * Its id here is doYouHaveProblemComponent, unlike the cpDoYouHaveProblem id used for the same
    * component type in the other layouts.
    */
   public final VKDoYouHaveProblemComponent doYouHaveProblemComponent;

   /**
    * Stores its arguments unchecked; bind is the path that guarantees each is non-null.
    */
   public FragmentCodeVerificationBinding(LinearLayout rootView, TextView tvTitle, TextView tvCheckSms, VKPinEditText pinEditText, TextView tvTimer, VKButton btnContinue, VKDoYouHaveProblemComponent doYouHaveProblemComponent) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.tvCheckSms = tvCheckSms;
      this.pinEditText = pinEditText;
      this.tvTimer = tvTimer;
      this.btnContinue = btnContinue;
      this.doYouHaveProblemComponent = doYouHaveProblemComponent;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * With attachToParent false, the parent may be null and the caller adds getRoot to a container
    * itself.
    */
   public static FragmentCodeVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_code_verification, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups run in field order. Each assigns id before searching, so the error path can report
    * it.
    */
   public static FragmentCodeVerificationBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvCheckSms;
         TextView tvCheckSms = ViewBindings.findChildViewById(rootView, id);
         if (tvCheckSms == null) break missingId;
         id = R$id.pinEditText;
         // If the found view is not a VKPinEditText, this fails with ClassCastException rather
         // than the absent-id error.
         VKPinEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
         if (pinEditText == null) break missingId;
         id = R$id.tvTimer;
         TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
         if (tvTimer == null) break missingId;
         id = R$id.btnContinue;
         VKButton btnContinue = ViewBindings.findChildViewById(rootView, id);
         if (btnContinue == null) break missingId;
         id = R$id.doYouHaveProblemComponent;
         VKDoYouHaveProblemComponent doYouHaveProblemComponent = ViewBindings.findChildViewById(rootView, id);
         if (doYouHaveProblemComponent == null) break missingId;
         return new FragmentCodeVerificationBinding((LinearLayout) rootView, tvTitle, tvCheckSms, pinEditText, tvTimer, btnContinue, doYouHaveProblemComponent);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // Example: a layout lacking tvTimer passes the first three lookups, breaks at the fourth,
      // and throws with a message ending in id/tvTimer.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
