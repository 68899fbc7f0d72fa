/*
 * Binds a LinearLayout-rooted layout with a back image, two texts, a country-chooser group, a
 * VKPhoneNumberEditText and a VKButton. The country-chooser group is not kept as a plain view but
 * bound in turn through ChooseCountryBinding. Its flag image and label are therefore reachable as
 * btnChooseCountry.ivFlag and btnChooseCountry.tvCountry.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtetra.sdk.ui.custom_views.button.VKButton;
import com.evtetra.sdk.ui.custom_views.edit_text.VKPhoneNumberEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_phone_number layout.
 */
public final class PhoneNumberBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView btnBack;

   public final TextView tvTitle;

   public final TextView tvDescription;

   /**
    * A nested binding, not a view; its root is the group found under the id btnChooseCountry.
    */
   public final ChooseCountryBinding btnChooseCountry;

   public final VKPhoneNumberEditText vkPhoneNumber;

   public final VKButton btnNext;

   public PhoneNumberBinding(LinearLayout rootView, ImageView btnBack, TextView tvTitle, TextView tvDescription, ChooseCountryBinding btnChooseCountry, VKPhoneNumberEditText vkPhoneNumber, VKButton btnNext) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.tvTitle = tvTitle;
      this.tvDescription = tvDescription;
      this.btnChooseCountry = btnChooseCountry;
      this.vkPhoneNumber = vkPhoneNumber;
      this.btnNext = btnNext;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Requires a non-null parent when attachToParent is true, since the root is then added with
    * parent.addView.
    */
   public static PhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_phone_number, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static PhoneNumberBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.btnBack;
         ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
         if (btnBack == null) break missingId;
         id = R$id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) break missingId;
         id = R$id.tvDescription;
         TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
         if (tvDescription == null) break missingId;
         id = R$id.btnChooseCountry;
         // Looked up as a plain View because ChooseCountryBinding.bind checks the concrete type
         // itself through its LinearLayout cast.
         View btnChooseCountryView = ViewBindings.findChildViewById(rootView, id);
         if (btnChooseCountryView == null) break missingId;
         // Failures inside the nested bind escape from here directly. An absent ivFlag or
         // tvCountry throws with that id's name, and later lookups such as vkPhoneNumber are not
         // reached.
         ChooseCountryBinding btnChooseCountry = ChooseCountryBinding.bind(btnChooseCountryView);
         id = R$id.vkPhoneNumber;
         VKPhoneNumberEditText vkPhoneNumber = ViewBindings.findChildViewById(rootView, id);
         if (vkPhoneNumber == null) break missingId;
         id = R$id.btnNext;
         VKButton btnNext = ViewBindings.findChildViewById(rootView, id);
         if (btnNext == null) break missingId;
         // Reached only when every lookup, including the nested one, succeeded.
         return new PhoneNumberBinding((LinearLayout) rootView, btnBack, tvTitle, tvDescription, btnChooseCountry, vkPhoneNumber, btnNext);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
