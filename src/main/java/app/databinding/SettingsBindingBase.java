/*
 * Abstract base for the settings binding. It holds the current SettingsItem together with two
 * cards, the back button, the settings list and the header, all supplied by a subclass constructor
 * from its view array.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import fc.SettingsItem;

public abstract class SettingsBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Public and non-final. SettingsBinding writes it in setItem and reads it in executeBindings,
     * and getItem returns it, null until set.
     */
    public SettingsItem mItem;
    public final MaterialCardView cardView;
    public final MaterialCardView cardViewSecondary;
    public final AppCompatImageButton buttonBack;
    public final RecyclerView recyclerSettings;
    public final RelativeLayout headerLayout;

    public SettingsBindingBase(final Object bindingComponent, final View root, final int lockId, final MaterialCardView cardView, final MaterialCardView cardViewSecondary, final AppCompatImageButton buttonBack, final RecyclerView recyclerSettings, final RelativeLayout headerLayout) {
        super(bindingComponent, root, lockId);
        this.cardView = cardView;
        this.cardViewSecondary = cardViewSecondary;
        this.buttonBack = buttonBack;
        this.recyclerSettings = recyclerSettings;
        this.headerLayout = headerLayout;
    }

    public SettingsItem getItem() {
        return mItem;
    }

    public abstract void setItem(final SettingsItem item);
}
