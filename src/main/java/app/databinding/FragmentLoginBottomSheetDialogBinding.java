/*
 * Holds the login sheet's card root, three sign-in buttons and a Lottie progress view, each looked
 * up once. inflate always inflates unattached, optionally adds the view to root, then calls bind.
 * bind finds each required child in turn and builds the binding, or throws naming the first child
 * it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R;

/**
 * View binding for {@link R.layout#fragment_login_bottom_sheet_dialog}
 */
public final class FragmentLoginBottomSheetDialogBinding implements ViewBinding {
    /**
     * The layout's root, also returned by getRoot; bind casts the given view to this type.
     */
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final MaterialButton googleSignInButton; // R.id.buttonContinueWithGoogle
    @NonNull
    public final MaterialButton emailLoginButton; // R.id.buttonContinueWithEmail
    @NonNull
    public final MaterialButton phoneLoginButton; // R.id.buttonContinueWithPhoneNumber
    @NonNull
    public final LottieAnimationView progressIndicator; // R.id.lottieGoogleSignIn

    private FragmentLoginBottomSheetDialogBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton googleSignInButton, @NonNull MaterialButton emailLoginButton,
            @NonNull MaterialButton phoneLoginButton, @NonNull LottieAnimationView progressIndicator) {
        this.rootView = rootView;
        this.googleSignInButton = googleSignInButton;
        this.emailLoginButton = emailLoginButton;
        this.phoneLoginButton = phoneLoginButton;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated detached even when attaching, so the view is added by hand below and bind gets
        // the inflated view rather than root.
        View view = inflater.inflate(R.layout.fragment_login_bottom_sheet_dialog, root, false);
        if (attachToRoot) {
            // Reached only with attachToRoot true, which needs a non-null root.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentLoginBottomSheetDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a failed check it names the missing view.
        int id;
        MaterialButton googleSignInButton = ViewBindings.findChildViewById(rootView, id = R.id.buttonContinueWithGoogle);
        if (googleSignInButton != null) {
            MaterialButton emailLoginButton = ViewBindings.findChildViewById(rootView, id = R.id.buttonContinueWithEmail);
            if (emailLoginButton != null) {
                MaterialButton phoneLoginButton = ViewBindings.findChildViewById(rootView, id = R.id.buttonContinueWithPhoneNumber);
                if (phoneLoginButton != null) {
                    LottieAnimationView progressIndicator = ViewBindings.findChildViewById(rootView, id = R.id.lottieGoogleSignIn);
                    if (progressIndicator != null) {
                        // The cast throws ClassCastException if the root isn't a MaterialCardView.
                        return new FragmentLoginBottomSheetDialogBinding((MaterialCardView) rootView,
                                googleSignInButton, emailLoginButton, phoneLoginButton, progressIndicator);
                    }
                }
            }
        }
        // For example, with the email button absent, id still holds R.id.buttonContinueWithEmail,
        // and the message gives that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
