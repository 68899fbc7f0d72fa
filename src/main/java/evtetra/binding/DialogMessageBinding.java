/*
 * View binding for the dialog message layout. inflate builds the view tree, and bind looks up one
 * button and two text views by ID, stopping at the first one missing. The result holds the
 * ConstraintLayout root and those three views for direct use.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the vk_dialog_message layout.
 */
public final class DialogMessageBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final Button btnPositive;

   public final TextView tvDialogDescription;

   public final TextView tvDialogTitle;

   public DialogMessageBinding(
           ConstraintLayout rootView,
           Button btnPositive,
           TextView tvDialogDescription,
           TextView tvDialogTitle) {
      this.rootView = rootView;
      this.btnPositive = btnPositive;
      this.tvDialogDescription = tvDialogDescription;
      this.tvDialogTitle = tvDialogTitle;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static DialogMessageBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is never allowed to attach. The root is added to parent afterwards when
      // asked, so bind always receives the inflated root rather than the parent.
      View root = inflater.inflate(R$layout.vk_dialog_message, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogMessageBinding bind(View rootView) {
      int id;
      // Labeled block: each lookup writes its ID into id before its null check. Breaking out
      // therefore leaves id naming exactly the first absent view, and the lookups after it are
      // skipped.
      missingId:
      {
         id = R$id.btnPositive;
         Button btnPositive = rootView.findViewById(id);
         if (btnPositive == null) {
            break missingId;
         }

         id = R$id.tvDialogDescription;
         TextView tvDialogDescription = rootView.findViewById(id);
         if (tvDialogDescription == null) {
            break missingId;
         }

         id = R$id.tvDialogTitle;
         TextView tvDialogTitle = rootView.findViewById(id);
         if (tvDialogTitle == null) {
            break missingId;
         }

         return new DialogMessageBinding((ConstraintLayout) rootView, btnPositive, tvDialogDescription, tvDialogTitle);
      }
      // For example, if tvDialogDescription is absent, id still holds that ID, tvDialogTitle is
      // never looked up, and the exception message ends with its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
