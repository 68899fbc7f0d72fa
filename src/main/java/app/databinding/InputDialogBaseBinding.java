/*
 * Holds the user input dialog's views as final fields for a subclass, which finds them and passes
 * them to the constructor; nothing here binds data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;

// Base binding for the user input dialog layout
public abstract class InputDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final CardView outerCard;
    @NonNull
    public final AppCompatEditText editTextUserInput;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * MaterialCardView extends CardView, so a caller could swap cardView and outerCard without a
     * compile error. UserInputBinding passes the root as cardView and slot 3 as outerCard. The
     * inputField parameter is stored as editTextUserInput.
     */
    public InputDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton continueButton,
                                  MaterialCardView cardView, CardView outerCard, AppCompatEditText inputField,
                                  LinearLayoutCompat contentLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.cardView = cardView;
        this.outerCard = outerCard;
        this.editTextUserInput = inputField;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }
}
