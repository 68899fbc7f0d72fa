/*
 * Holds the picker dialog's views, among them a DatePicker, Slider, WheelView and RecyclerView,
 * plus the bound TemplateBottomSheetDialogPageViewState, for a subclass that implements setItem.
 * The constructor forwards bindingComponent, root and localFieldCount to ViewDataBinding and
 * stores each view. getItem returns whatever is currently held in mItem.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.zyyoona7.wheel.WheelView;

import app.template.TemplateBottomSheetDialogPageViewState;
import androidx.databinding.ViewDataBinding;

// Base binding for the picker dialog layout
public abstract class PickerDialogBaseBinding extends ViewDataBinding {
    /**
     * Public and not final, so subclasses and outside code can write it directly; getItem reads it
     * without any lock.
     */
    @Nullable
    public TemplateBottomSheetDialogPageViewState mItem;

    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final MaterialCardView rootCard;
    @NonNull
    public final CardView inputCard;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final Slider slider;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final WheelView wheelView;

    /**
     * Every view has a distinct type except that MaterialCardView is a CardView subclass. rootCard
     * and inputCard are therefore the one pair a caller could swap without a compile error.
     */
    public PickerDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton confirmButton,
                                   MaterialCardView rootCard, CardView inputCard, DatePicker datePicker, AppCompatEditText inputField,
                                   LinearLayoutCompat contentLayout, RecyclerView itemList, Slider slider,
                                   AppCompatTextView titleText, WheelView wheelView) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observable-field
        // tracking from it.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.rootCard = rootCard;
        this.inputCard = inputCard;
        this.datePicker = datePicker;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.slider = slider;
        this.titleText = titleText;
        this.wheelView = wheelView;
    }

    // Abstract setter for the data field
    public abstract void setItem(@Nullable TemplateBottomSheetDialogPageViewState item);

    // Getter for the item field
    @Nullable
    public TemplateBottomSheetDialogPageViewState getItem() {
        // Starts null, and nothing in this class sets it.
        return mItem;
    }
}
