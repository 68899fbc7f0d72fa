/*
 * Gives typed access to thirteen views of a FrameLayout-rooted layout, including two LinearLayout
 * groups, two RecyclerViews, a VKPhoneNumberEditText, a flag image and several text views. inflate
 * creates the tree and passes it to bind. bind resolves every id in field order and returns a
 * fully populated binding, or throws naming the first id it could not find. Nothing here sets
 * adapters, listeners or visibility; the fields only expose the views.
 */
package evtetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evtetra.sdk.ui.custom_views.button.VKButton;
import com.evtetra.sdk.ui.custom_views.edit_text.VKPhoneNumberEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R$id;
import com.evtetra.sdk.R$layout;

/**
 * View binding for the vk_frag_provider_selection layout.
 */
public final class ProviderSelectionBinding implements ViewBinding {
   /**
    * Unlike the other bindings in this package, the root here is a FrameLayout, and getRoot
    * returns that type.
    */
   public final FrameLayout rootView;

   public final ImageView btnBack;

   public final TextView tvTitle;

   public final TextView tvDescription;

   /**
    * The view with this id must be a LinearLayout; any other type makes the assignment in bind
    * throw ClassCastException.
    */
   public final LinearLayout clButtonScreen;

   public final RecyclerView rvProvider;

   public final LinearLayout clRadioButtonScreen;

   public final ImageView ivFlag;

   /**
    * A VKPhoneNumberEditText, the same view type that PhoneNumberBinding exposes as vkPhoneNumber.
    */
   public final VKPhoneNumberEditText phoneInput;

   public final TextView tvValidationTitle;

   /**
    * rvCountries and rvProvider are separate lookups, so the layout must contain both
    * RecyclerViews for bind to succeed.
    */
   public final RecyclerView rvCountries;

   public final VKButton btnContinue;

   public final TextView tvTerms;

   public final TextView tvTermsLink;

   public ProviderSelectionBinding(FrameLayout rootView, ImageView btnBack, TextView tvTitle, TextView tvDescription, LinearLayout clButtonScreen, RecyclerView rvProvider, LinearLayout clRadioButtonScreen, ImageView ivFlag, VKPhoneNumberEditText phoneInput, TextView tvValidationTitle, RecyclerView rvCountries, VKButton btnContinue, TextView tvTerms, TextView tvTermsLink) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.tvTitle = tvTitle;
      this.tvDescription = tvDescription;
      this.clButtonScreen = clButtonScreen;
      this.rvProvider = rvProvider;
      this.clRadioButtonScreen = clRadioButtonScreen;
      this.ivFlag = ivFlag;
      this.phoneInput = phoneInput;
      this.tvValidationTitle = tvValidationTitle;
      this.rvCountries = rvCountries;
      this.btnContinue = btnContinue;
      this.tvTerms = tvTerms;
      this.tvTermsLink = tvTermsLink;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * The parent is used for layout params even when attachToParent is false, so a null parent
    * inflates the root with no parent-derived params.
    */
   public static ProviderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R$layout.vk_frag_provider_selection, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Thirteen lookups run in declaration order; that order decides which name is reported when
    * several ids are absent.
    */
   public static ProviderSelectionBinding bind(View rootView) {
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
         id = R$id.clButtonScreen;
         LinearLayout clButtonScreen = ViewBindings.findChildViewById(rootView, id);
         if (clButtonScreen == null) break missingId;
         id = R$id.rvProvider;
         RecyclerView rvProvider = ViewBindings.findChildViewById(rootView, id);
         if (rvProvider == null) break missingId;
         id = R$id.clRadioButtonScreen;
         LinearLayout clRadioButtonScreen = ViewBindings.findChildViewById(rootView, id);
         if (clRadioButtonScreen == null) break missingId;
         id = R$id.ivFlag;
         ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
         if (ivFlag == null) break missingId;
         id = R$id.phoneInput;
         VKPhoneNumberEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
         if (phoneInput == null) break missingId;
         id = R$id.tvValidationTitle;
         TextView tvValidationTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvValidationTitle == null) break missingId;
         id = R$id.rvCountries;
         RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
         if (rvCountries == null) break missingId;
         id = R$id.btnContinue;
         VKButton btnContinue = ViewBindings.findChildViewById(rootView, id);
         if (btnContinue == null) break missingId;
         id = R$id.tvTerms;
         TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
         if (tvTerms == null) break missingId;
         id = R$id.tvTermsLink;
         TextView tvTermsLink = ViewBindings.findChildViewById(rootView, id);
         if (tvTermsLink == null) break missingId;
         // Example: when only tvTermsLink is absent, twelve lookups succeed, the thirteenth breaks
         // out, and this line is skipped in favor of the throw below.
         return new ProviderSelectionBinding((FrameLayout) rootView, btnBack, tvTitle, tvDescription, clButtonScreen, rvProvider, clRadioButtonScreen, ivFlag, phoneInput, tvValidationTitle, rvCountries, btnContinue, tvTerms, tvTermsLink);
      }
      // Resolved only on failure, so the success path never touches Resources.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as NullPointerException with the resource name appended; no partial binding is
      // returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
