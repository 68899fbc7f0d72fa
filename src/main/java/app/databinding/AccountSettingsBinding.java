/*
 * Binds the views of the account settings screen to typed fields so callers avoid repeated
 * lookups. Both inflate overloads inflate fragment_account_settings and pass the root to bind.
 * bind looks up all nine child views by ID and hands them, with the root, to the constructor. If
 * any lookup fails, bind throws instead of returning a partly filled object, so every field of a
 * returned instance refers to a found view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jalrivio.chatbot.R;

public final class AccountSettingsBinding implements ViewBinding {
  /**
   * Same object bind received as its root view, cast to LinearLayoutCompat; getRoot returns it.
   */
  public final LinearLayoutCompat rootView;

  public final AppCompatButton buttonTryAgain;

  public final AppCompatImageButton buttonBack;

  public final ShapeableImageView userProfileImage;

  public final LinearLayoutCompat errorLayout;

  public final RelativeLayout loadingLayout;

  public final AppCompatTextView editAccountText;

  public final AppCompatTextView editTelephoneText;

  public final AppCompatTextView userNameText;

  public final AppCompatTextView editEmailText;

  /**
   * Stores each view as given without checks; bind is the path that ensures none is null.
   */
  public AccountSettingsBinding(LinearLayoutCompat rootView,
      AppCompatButton buttonTryAgain, AppCompatImageButton buttonBack,
      ShapeableImageView userProfileImage, LinearLayoutCompat errorLayout,
      RelativeLayout loadingLayout, AppCompatTextView editAccountText,
      AppCompatTextView editTelephoneText, AppCompatTextView userNameText,
      AppCompatTextView editEmailText) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.buttonBack = buttonBack;
    this.userProfileImage = userProfileImage;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.editAccountText = editAccountText;
    this.editTelephoneText = editTelephoneText;
    this.userNameText = userNameText;
    this.editEmailText = editEmailText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static AccountSettingsBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  public static AccountSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done below by hand so that bind always gets
    // the inflated layout root, not the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountSettingsBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the exception below.
    missingId: {
      // id is set before every lookup, so after a break it still holds the ID of the view that was
      // not found.
      id = R.id.buttonTryAgain;
      AppCompatButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      AppCompatImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageViewUserProfile;
      ShapeableImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutErrorContent;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayoutLoading;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.textViewEditAccount;
      AppCompatTextView editAccountText = ViewBindings.findChildViewById(rootView, id);
      if (editAccountText == null) {
        break missingId;
      }

      id = R.id.textViewEditTelephone;
      AppCompatTextView editTelephoneText = ViewBindings.findChildViewById(rootView, id);
      if (editTelephoneText == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      AppCompatTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.textviewEditEmail;
      AppCompatTextView editEmailText = ViewBindings.findChildViewById(rootView, id);
      if (editEmailText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new AccountSettingsBinding((LinearLayoutCompat) rootView, buttonTryAgain, buttonBack,
          userProfileImage, errorLayout, loadingLayout, editAccountText, editTelephoneText,
          userNameText, editEmailText);
    }
    // Reached only by a break; the missing ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
