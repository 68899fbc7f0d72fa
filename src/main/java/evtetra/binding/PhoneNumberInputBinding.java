/*
 * Binds a small LinearLayout-rooted layout holding a country-code text and a phone-number
 * EditText. inflate creates the tree and hands it to bind. bind resolves the two ids and returns
 * the binding, or throws naming the first id not found.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_phone_number_edit_text layout.
 */
public final class PhoneNumberInputBinding implements ViewBinding {
   public final LinearLayout rootView;

   /**
    * Refers to the same view as rootView. bind passes the root for both, so no lookup is done for
    * it and it can never be reported as absent.
    */
   public final LinearLayout phoneNumberContainer;

   public final TextView tvCountryCode;

   public final EditText etPhoneNumber;

   public PhoneNumberInputBinding(LinearLayout rootView, LinearLayout phoneNumberContainer, TextView tvCountryCode, EditText etPhoneNumber) {
      this.rootView = rootView;
      this.phoneNumberContainer = phoneNumberContainer;
      this.tvCountryCode = tvCountryCode;
      this.etPhoneNumber = etPhoneNumber;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static PhoneNumberInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_phone_number_edit_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static PhoneNumberInputBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.tvCountryCode;
         TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
         if (tvCountryCode == null) break missingId;
         id = R$id.etPhoneNumber;
         EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
         if (etPhoneNumber == null) break missingId;
         // Example: with both children present, the root is cast once per argument; a root that is
         // not a LinearLayout fails at the first cast.
         return new PhoneNumberInputBinding((LinearLayout) rootView, (LinearLayout) rootView, tvCountryCode, etPhoneNumber);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
