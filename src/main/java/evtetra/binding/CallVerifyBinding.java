/*
 * Holds typed references to thirteen views of one layout and builds them from an inflated tree.
 * inflate creates the tree and passes its root to bind. bind looks up each child id in a fixed
 * order and either returns a fully filled binding or throws naming the first id it could not find.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * View binding for the vk_frag_call_verify layout.
 */
public final class CallVerifyBinding implements ViewBinding {
   /**
    * The layout's top view. bind casts it to LinearLayout, so a tree with another root type fails
    * with ClassCastException.
    */
   public final LinearLayout rootView;

   public final TextView tvTitle;

   public final TextView tvInfo;

   public final LinearLayout llFullNumber;

   public final TextView tvAreaCode;

   public final EditText etPhoneNumber;

   public final LinearLayout llPartialNumber;

   public final TextView tvPartialNumber;

   public final VKPinEditText copyNumberView;

   public final TextView tvAsCopyingNumber;

   public final TextView tvProblemMessage;

   public final VKButton btnSubmit;

   public final VKDoYouHaveProblemComponent cpDoYouHaveProblem;

   /**
    * Stores the views as given. Nothing here checks for null, so non-null fields are guaranteed
    * only when the binding is built through bind.
    */
   public CallVerifyBinding(LinearLayout rootView, TextView tvTitle, TextView tvInfo, LinearLayout llFullNumber, TextView tvAreaCode, EditText etPhoneNumber, LinearLayout llPartialNumber, TextView tvPartialNumber, VKPinEditText copyNumberView, TextView tvAsCopyingNumber, TextView tvProblemMessage, VKButton btnSubmit, VKDoYouHaveProblemComponent cpDoYouHaveProblem) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.tvInfo = tvInfo;
      this.llFullNumber = llFullNumber;
      this.tvAreaCode = tvAreaCode;
      this.etPhoneNumber = etPhoneNumber;
      this.llPartialNumber = llPartialNumber;
      this.tvPartialNumber = tvPartialNumber;
      this.copyNumberView = copyNumberView;
      this.tvAsCopyingNumber = tvAsCopyingNumber;
      this.tvProblemMessage = tvProblemMessage;
      this.btnSubmit = btnSubmit;
      this.cpDoYouHaveProblem = cpDoYouHaveProblem;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Inflates with attachToParent false so the parent still supplies layout params, then adds the
    * root by hand. Passing true therefore needs a non-null parent.
    */
   public static CallVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_call_verify, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static CallVerifyBinding bind(View rootView) {
      // Each lookup stores its id here first, so when a lookup breaks out of the block this
      // variable names the view that was absent.
      int id;
      missingId: {
         id = R$id.tvTitle;
         // findChildViewById searches beneath the root's children, not the root itself, and yields
         // null when no view has the id.
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvInfo;
         TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
         if (tvInfo == null) break missingId;
         id = R$id.llFullNumber;
         LinearLayout llFullNumber = ViewBindings.findChildViewById(rootView, id);
         if (llFullNumber == null) break missingId;
         id = R$id.tvAreaCode;
         TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
         if (tvAreaCode == null) break missingId;
         id = R$id.etPhoneNumber;
         EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
         if (etPhoneNumber == null) break missingId;
         id = R$id.llPartialNumber;
         LinearLayout llPartialNumber = ViewBindings.findChildViewById(rootView, id);
         if (llPartialNumber == null) break missingId;
         id = R$id.tvPartialNumber;
         TextView tvPartialNumber = ViewBindings.findChildViewById(rootView, id);
         if (tvPartialNumber == null) break missingId;
         id = R$id.copyNumberView;
         VKPinEditText copyNumberView = ViewBindings.findChildViewById(rootView, id);
         if (copyNumberView == null) break missingId;
         id = R$id.tvAsCopyingNumber;
         TextView tvAsCopyingNumber = ViewBindings.findChildViewById(rootView, id);
         if (tvAsCopyingNumber == null) break missingId;
         id = R$id.tvProblemMessage;
         TextView tvProblemMessage = ViewBindings.findChildViewById(rootView, id);
         if (tvProblemMessage == null) break missingId;
         id = R$id.btnSubmit;
         VKButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
         if (btnSubmit == null) break missingId;
         id = R$id.cpDoYouHaveProblem;
         VKDoYouHaveProblemComponent cpDoYouHaveProblem = ViewBindings.findChildViewById(rootView, id);
         if (cpDoYouHaveProblem == null) break missingId;
         // Reached only when all twelve lookups succeeded.
         return new CallVerifyBinding((LinearLayout) rootView, tvTitle, tvInfo, llFullNumber, tvAreaCode, etPhoneNumber, llPartialNumber, tvPartialNumber, copyNumberView, tvAsCopyingNumber, tvProblemMessage, btnSubmit, cpDoYouHaveProblem);
      }
      // Example: if tvInfo and btnSubmit are both absent, the block breaks at tvInfo and later
      // lookups never run. The message then ends with a name of the form package:id/tvInfo.
      String missingId = rootView.getResources().getResourceName(id);
      // NullPointerException is thrown even though no null was dereferenced, so callers catching
      // by type must catch that class.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
