/*
 * Wraps an already inflated group that holds a flag image and a country label. It has no inflate
 * method, so it is bound from a view found elsewhere, as PhoneNumberBinding does.
 */
package evtetra.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;

/**
 * View binding for the btnChooseCountry group of the vk_frag_phone_number layout.
 */
public final class ChooseCountryBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView ivFlag;

   public final TextView tvCountry;

   public ChooseCountryBinding(LinearLayout rootView, ImageView ivFlag, TextView tvCountry) {
      this.rootView = rootView;
      this.ivFlag = ivFlag;
      this.tvCountry = tvCountry;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Requires rootView to be a LinearLayout with ivFlag and tvCountry beneath it. An absent id
    * throws before the cast; a wrong root type throws ClassCastException at the cast.
    */
   public static ChooseCountryBinding bind(View rootView) {
      int id;
      missingId: {
         id = R$id.ivFlag;
         ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
         if (ivFlag == null) break missingId;
         id = R$id.tvCountry;
         TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
         if (tvCountry == null) break missingId;
         return new ChooseCountryBinding((LinearLayout) rootView, ivFlag, tvCountry);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
