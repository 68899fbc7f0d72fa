/*
 * View binding for the phone number bottom sheet. It inflates that layout, looks up the continue
 * button, country code picker and phone input by id under the root card, and wraps them. Unlike
 * the data bindings here, it has no variables or dirty flags; it only holds view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.hbb20.CountryCodePicker;
import com.jalrivio.chatbot.R;

public final class PhoneNumberBottomSheetBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView rootCard;
    public final MaterialButton buttonContinue;
    public final MaterialCardView cardContainer;
    public final CountryCodePicker countryCodePicker;
    public final AppCompatEditText editTextPhoneNumber;

    public PhoneNumberBottomSheetBinding(MaterialCardView rootCard, MaterialButton buttonContinue, MaterialCardView cardContainer, CountryCodePicker countryCodePicker, AppCompatEditText phoneNumberInput) {
        this.rootCard = rootCard;
        this.buttonContinue = buttonContinue;
        this.cardContainer = cardContainer;
        this.countryCodePicker = countryCodePicker;
        this.editTextPhoneNumber = phoneNumberInput;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * Looks up the three required children in order, reassigning id before each lookup, so a
     * missing view is the one named in the exception. For example, a missing picker reports the
     * countryCodePicker resource, not the button's. The root must itself be a MaterialCardView, or
     * the cast throws ClassCastException.
     */
    public static PhoneNumberBottomSheetBinding bind(View rootView) {
        int id = R.id.buttonContinue;
        MaterialButton buttonContinue = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (buttonContinue != null) {
            MaterialCardView materialCardViewRoot = (MaterialCardView) rootView;
            id = R.id.countryCodePicker;
            CountryCodePicker countryCodePicker = (CountryCodePicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countryCodePicker != null) {
                id = R.id.editTextPhoneNumber;
                AppCompatEditText phoneNumberInput = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (phoneNumberInput != null) {
                    // The root card is passed twice, so it serves as both rootCard and
                    // cardContainer.
                    return new PhoneNumberBottomSheetBinding(materialCardViewRoot, buttonContinue, materialCardViewRoot, countryCodePicker, phoneNumberInput);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PhoneNumberBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhoneNumberBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then adds the root to the parent itself, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_phone_number_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the root has already
        // been added to the parent.
        return bind(root);
    }
}
