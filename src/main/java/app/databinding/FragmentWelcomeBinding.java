/*
 * Gives typed access to the welcome screen layout. The inflate methods build the view tree from
 * the layout resource and hand it to bind, which finds each required child by id and builds the
 * holder, or fails naming the first missing view. The resulting object exposes the root
 * RelativeLayout through getRoot and keeps the buttons, animations, texts, banner image and a
 * frame layout as final fields for the caller to wire up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.jalrivio.chatbot.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  public final MaterialButton continueWithEmailButton;

  @NonNull
  public final MaterialButton continueWithGoogleButton;

  @NonNull
  public final MaterialButton continueWithPhoneButton;

  @NonNull
  public final FrameLayout turnOffClicksLayout;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final LottieAnimationView googleSignInAnimation;

  @NonNull
  public final LottieAnimationView skipLoadingAnimation;

  @NonNull
  public final LottieAnimationView phoneNumberAnimation;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView welcomeSubtitleText;

  @NonNull
  public final AppCompatTextView welcomeTitleText;

  @NonNull
  public final RelativeLayout root;

  /**
   * Only stores the views it is given; bind is the path that checks every one is present before
   * calling it, so code constructing it directly must supply non-null views itself.
   */
  public FragmentWelcomeBinding(@NonNull RelativeLayout root,
      @NonNull MaterialButton continueWithEmailButton,
      @NonNull MaterialButton continueWithGoogleButton,
      @NonNull MaterialButton continueWithPhoneButton, @NonNull MaterialButton skipButton,
      @NonNull FrameLayout turnOffClicksLayout, @NonNull AppCompatImageView bannerImage,
      @NonNull LottieAnimationView googleSignInAnimation,
      @NonNull LottieAnimationView phoneNumberAnimation,
      @NonNull LottieAnimationView skipLoadingAnimation, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView welcomeSubtitleText,
      @NonNull AppCompatTextView welcomeTitleText) {
    this.root = root;
    this.continueWithEmailButton = continueWithEmailButton;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.continueWithPhoneButton = continueWithPhoneButton;
    this.skipButton = skipButton;
    this.turnOffClicksLayout = turnOffClicksLayout;
    this.bannerImage = bannerImage;
    this.googleSignInAnimation = googleSignInAnimation;
    this.phoneNumberAnimation = phoneNumberAnimation;
    this.skipLoadingAnimation = skipLoadingAnimation;
    this.footerText = footerText;
    this.welcomeSubtitleText = welcomeSubtitleText;
    this.welcomeTitleText = welcomeTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so a given parent only supplies layout
    // params and attaching happens afterwards through addView; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached path end in the same lookup.
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each lookup repeats one pattern: set id, search rootView's descendants, break out on null.
    // The first missing view ends the search, so later ones are never looked up.
    missingId: {
      id = R.id.buttonContinueWithEmail;
      MaterialButton continueWithEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithEmailButton == null) {
        break missingId;
      }

      id = R.id.buttonContinueWithGoogle;
      MaterialButton continueWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.buttonContinueWithPhoneNumber;
      MaterialButton continueWithPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithPhoneButton == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.frameLayoutTurnOffClicks;
      FrameLayout turnOffClicksLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOffClicksLayout == null) {
        break missingId;
      }

      id = R.id.imageViewBanner;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.lottieGoogleSignIn;
      LottieAnimationView googleSignInAnimation = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInAnimation == null) {
        break missingId;
      }

      id = R.id.lottiePhoneNumber;
      LottieAnimationView phoneNumberAnimation = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberAnimation == null) {
        break missingId;
      }

      id = R.id.lottieSkipLoading;
      LottieAnimationView skipLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (skipLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.textViewFooter;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.textViewWelcomeSubtitle;
      AppCompatTextView welcomeSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitleText == null) {
        break missingId;
      }

      id = R.id.textViewWelcomeTitle;
      AppCompatTextView welcomeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, continueWithEmailButton,
          continueWithGoogleButton, continueWithPhoneButton, skipButton, turnOffClicksLayout,
          bannerImage, googleSignInAnimation, phoneNumberAnimation, skipLoadingAnimation,
          footerText, welcomeSubtitleText, welcomeTitleText);
    }
    // Turns the failed id into its full resource name, of the form package:id/buttonSkip when the
    // skip button is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
