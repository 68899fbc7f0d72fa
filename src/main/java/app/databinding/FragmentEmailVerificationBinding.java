/*
 * View binding for the email verification screen: inflate expands the layout and hands the root to
 * bind, which looks up each required child by id and either builds the holder with all eight views
 * or throws. Unlike the data-binding classes, it keeps no dirty state and binds no variables; it
 * only exposes final references to the views and the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fraggjkee.smsconfirmationview.SmsConfirmationView;
import com.jalrivio.chatbot.R;

public final class FragmentEmailVerificationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Also returned by getRoot; bind casts the given root to ConstraintLayout, so a root of another
   * type throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout loadingContainer;

  public final AppCompatTextView textInfo;

  public final AppCompatTextView textInvalidCode;

  public final AppCompatTextView textResendCode;

  public final AppCompatTextView textResendQuestion;

  public final AppCompatTextView textVerificationCode;

  public final Toolbar toolbar;

  public final SmsConfirmationView verificationView;

  public FragmentEmailVerificationBinding(ConstraintLayout rootView,
      FrameLayout loadingContainer, AppCompatTextView textInfo,
      AppCompatTextView textInvalidCode, AppCompatTextView textResendCode,
      AppCompatTextView textResendQuestion, AppCompatTextView textVerificationCode,
      Toolbar toolbar, SmsConfirmationView verificationView) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.textInfo = textInfo;
    this.textInvalidCode = textInvalidCode;
    this.textResendCode = textResendCode;
    this.textResendQuestion = textResendQuestion;
    this.textVerificationCode = textVerificationCode;
    this.toolbar = toolbar;
    this.verificationView = verificationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEmailVerificationBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentEmailVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately so that bind
    // always gets the layout's own root rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailVerificationBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the missing view's id for the
    // error message; lookups run in this order and stop at the first missing view.
    missingId: {
      id = R.id.frameLayoutLoading;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      FrameLayout loadingContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      AppCompatTextView textInfo = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textViewInvalidCode;
      AppCompatTextView textInvalidCode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInvalidCode == null) {
        break missingId;
      }

      id = R.id.textViewResendCode;
      AppCompatTextView textResendCode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textResendCode == null) {
        break missingId;
      }

      id = R.id.textViewResendQuestion;
      AppCompatTextView textResendQuestion = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textResendQuestion == null) {
        break missingId;
      }

      id = R.id.textViewVerificationCode;
      AppCompatTextView textVerificationCode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textVerificationCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verificationView;
      SmsConfirmationView verificationView = (SmsConfirmationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verificationView == null) {
        break missingId;
      }

      return new FragmentEmailVerificationBinding((ConstraintLayout) rootView, loadingContainer,
          textInfo, textInvalidCode, textResendCode, textResendQuestion, textVerificationCode,
          toolbar, verificationView);
    }
    // Reached only through a break; the resource name of the first missing id goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
