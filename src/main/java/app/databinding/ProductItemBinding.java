/*
 * Binds a product list item to a FreeTrialLandingPageViewState. The constructors collect the
 * inflated views into an array, hand nine to the superclass and keep the rest as fields, then
 * request a first bind. setModel stores the state, marks bit 0 dirty and schedules a rebind;
 * executeBindings later snapshots and clears the dirty bits under the object's lock, reads every
 * value from the model using the root's context, and pushes texts, colors, drawables, visibility,
 * clickability, checked state and alpha onto the views. No observable fields are tracked, so
 * updates arrive only through setModel, setVariable or invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.chatbot.R$id;

import app.trial.FreeTrialLandingPageViewState;

public class ProductItemBinding extends ChatSettingsBaseBinding {
  /**
   * Tells mapBindings which slot of the 30-element array receives a view found by id; here only
   * the products container, in slot 29, which the constructor passes to the superclass.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  public final LinearLayoutCompat actionRow;

  public final AppCompatTextView actionIconText;

  public final AppCompatTextView actionText;

  public final AppCompatTextView captionText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView headerText;

  public final RelativeLayout bottomContainer;

  public final RelativeLayout priceContainer;

  public final RelativeLayout secondaryContainer;

  public final RelativeLayout rootLayout;

  public final HorizontalScrollView scrollContainer;

  public final AppCompatTextView statusText;

  public final AppCompatTextView subtitleText;

  public final LinearLayoutCompat extraRow;

  public final MaterialCardView infoCard;

  public final AppCompatTextView valueText;

  public final FrameLayout overlayLayout;

  public final AppCompatImageView secondaryIcon;

  public final LottieAnimationView loadingAnimation;

  public final AppCompatImageView iconImage;

  public final AppCompatImageView trailingImage;
  // bit 0 (0x1L): model changed, bit 1 (0x2L): full rebind requested
  public long dirtyFlags = -1;

  static {
    viewIds.put(R$id.linearLayoutProducts, 29);
  }

  public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
    // Fills an array indexed 0 to 29 that the three-argument constructor reads by fixed index, so
    // the slot numbers must stay in step with the layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, viewIds));
  }

  /**
   * The array must hold a view of the cast type at every index used; an empty slot that is stored
   * in a field fails on its setTag call with a NullPointerException.
   */
  public ProductItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
    // Passes zero observed local fields, matching onFieldChange always returning false, plus nine
    // views by slot for the superclass to hold.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[25]
        , (com.google.android.material.card.MaterialCardView) bindings[12]
        , (com.google.android.material.card.MaterialCardView) bindings[18]
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[28]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
        );

    // Each bound view, whether held here or by the superclass, has its tag cleared once it sits in
    // a field.
    this.actionButton.setTag(null);

    this.actionIconText = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
    this.actionIconText.setTag(null);

    this.actionRow = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
    this.actionRow.setTag(null);

    this.actionText = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
    this.actionText.setTag(null);

    this.bottomContainer = (android.widget.RelativeLayout) bindings[8];
    this.bottomContainer.setTag(null);

    this.captionText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.captionText.setTag(null);

    this.cardOne.setTag(null);

    this.cardTwo.setTag(null);

    this.cardThree.setTag(null);

    this.buttonClose.setTag(null);

    this.buttonEdit.setTag(null);

    this.footerText = (androidx.appcompat.widget.AppCompatTextView) bindings[26];
    this.footerText.setTag(null);

    this.headerText = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
    this.headerText.setTag(null);

    this.iconImage = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
    this.iconImage.setTag(null);

    this.imageView.setTag(null);

    this.infoCard = (com.google.android.material.card.MaterialCardView) bindings[3];
    this.infoCard.setTag(null);

    this.priceContainer = (android.widget.RelativeLayout) bindings[13];
    this.priceContainer.setTag(null);

    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.scrollContainer = (android.widget.HorizontalScrollView) bindings[5];
    this.scrollContainer.setTag(null);

    this.secondaryContainer = (android.widget.RelativeLayout) bindings[19];
    this.secondaryContainer.setTag(null);

    this.secondaryIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.secondaryIcon.setTag(null);

    this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
    this.statusText.setTag(null);

    this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
    this.subtitleText.setTag(null);

    this.trailingImage = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
    this.trailingImage.setTag(null);

    this.loadingAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[24];
    this.loadingAnimation.setTag(null);

    this.extraRow = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
    this.extraRow.setTag(null);

    this.overlayLayout = (android.widget.FrameLayout) bindings[23];
    this.overlayLayout.setTag(null);

    this.switchToggle.setTag(null);


    this.valueText = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
    this.valueText.setTag(null);

    // setRootTag associates this binding with the root view; invalidateAll then sets dirtyFlags to
    // 0x2, so the first executeBindings applies every value even before any model is set.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x2 rather than OR-ing, which is enough because executeBindings
   * treats bit 0 and bit 1 alike under the 0x3 mask.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that setModel and executeBindings use; the initial -1
    // also counts as pending, though the constructor replaces it with 0x2.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setModel(FreeTrialLandingPageViewState Model) {
    this.mModel = Model;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and zeroes the flags in one locked step, so changes made while this pass runs set new
    // bits and lead to a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into a local so every value in this pass comes from the same model object.
    FreeTrialLandingPageViewState model = this.mModel;
    // These defaults are applied when the model is null: null texts and drawables, false for
    // clickable and checked, 0 for colors, which becomes a transparent ColorDrawable background, 0
    // for visibility, which is View.VISIBLE, and 0.0 alpha, fully transparent, for the overlay.
    Drawable modelIconDrawable = null;
    int modelBottomContainerColor = 0;
    String modelHeaderText = null;
    boolean modelActionButtonClickable = false;
    int modelCloseButtonVisibility = 0;
    int modelImageVisibility = 0;
    int modelExtraRowVisibility = 0;
    int modelEditButtonVisibility = 0;
    int modelFooterVisibility = 0;
    String modelSubtitleText = null;
    int modelLoadingVisibility = 0;
    int modelCardTwoStrokeColor = 0;
    String modelValueText = null;
    int modelStatusTextVisibility = 0;
    int modelActionRowVisibility = 0;
    int modelPriceContainerColor = 0;
    int modelCardOneStrokeColor = 0;
    int modelCardThreeVisibility = 0;
    String modelActionIconText = null;
    Drawable modelTrailingDrawable = null;
    float modelOverlayAlpha = 0.0F;
    int modelInfoCardVisibility = 0;
    int modelCardThreeStrokeColor = 0;
    boolean modelSwitchChecked = false;
    String modelActionButtonText = null;
    String modelActionText = null;
    int modelCaptionVisibility = 0;
    int modelScrollVisibility = 0;
    int modelSecondaryContainerColor = 0;

    // Bit 0 (model set) and bit 1 (invalidateAll) both select the full read: with flags 0x1, 0x1 &
    // 0x3 is 1, and with 0x2 it is 2, so either enters, while 0 skips all work.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        // Colors, strings and drawables are resolved from the root view's context on every pass
        // rather than cached.
        modelIconDrawable = model.getIndicatorDrawable(getRoot().getContext());
        modelBottomContainerColor = model.getProductBackgroundColor(getRoot().getContext());
        modelHeaderText = model.getTrialDescription(getRoot().getContext());
        modelActionButtonClickable = model.isNotPurchasing();
        modelCloseButtonVisibility = model.getCloseButtonVisibility();
        modelImageVisibility = model.getLandingVisibility();
        modelExtraRowVisibility = model.getPlaceholderVisibility();
        modelEditButtonVisibility = model.getFirstOpenVisibility();
        modelFooterVisibility = model.getFreeTrialEnabledVisibility();
        modelSubtitleText = model.getLastProductTitle(getRoot().getContext());
        modelLoadingVisibility = model.getPurchaseProgressVisibility();
        modelCardTwoStrokeColor = model.getCheckedBackgroundColor(getRoot().getContext());
        modelValueText = model.getFirstProductPriceText(getRoot().getContext());
        modelStatusTextVisibility = model.getTrialLabelVisibility();
        modelActionRowVisibility = model.getLandingVisibilityInverse();
        modelPriceContainerColor = model.getUnselectedBackgroundColor(getRoot().getContext());
        modelCardOneStrokeColor = model.getStrokeColor(getRoot().getContext());
        modelCardThreeVisibility = model.getTrialDetailsVisibility();
        modelActionIconText = model.getLastProductPriceText(getRoot().getContext());
        modelTrailingDrawable = model.getProductIndicatorDrawable(getRoot().getContext());
        modelOverlayAlpha = model.getAlpha();
        modelInfoCardVisibility = model.getLandingTypeVisibility();
        modelCardThreeStrokeColor = model.getCheckedIndicatorColor(getRoot().getContext());
        modelSwitchChecked = model.getFreeTrialEnabled();
        modelActionButtonText = model.getButtonText(getRoot().getContext());
        modelActionText = model.getDiscountText(getRoot().getContext());
        modelCaptionVisibility = model.getNonTrialLandingVisibility();
        modelScrollVisibility = model.getFeaturesListVisibility();
        modelSecondaryContainerColor = model.getSelectedBackgroundColor(getRoot().getContext());
      }
    }
    // Same mask as the read above, so views are updated exactly when values were read, or reset to
    // the defaults when the model is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.actionButton.setClickable(modelActionButtonClickable);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, modelActionButtonText);
      this.cardOne.setStrokeColor(modelCardOneStrokeColor);
      this.cardTwo.setStrokeColor(modelCardTwoStrokeColor);
      this.cardThree.setVisibility(modelCardThreeVisibility);
      this.cardThree.setStrokeColor(modelCardThreeStrokeColor);
      this.buttonClose.setVisibility(modelCloseButtonVisibility);
      this.buttonEdit.setVisibility(modelEditButtonVisibility);
      // imageView and secondaryIcon both take the landing visibility value, so they are always
      // shown or hidden together.
      this.imageView.setVisibility(modelImageVisibility);
      this.statusText.setVisibility(modelStatusTextVisibility);
      // Colors become ColorDrawables through convertColorToDrawable before setBackground;
      // priceContainer uses the unselected color, secondaryContainer the selected one and
      // bottomContainer the product background color.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.priceContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(modelPriceContainerColor));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitleText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionIconText, modelActionIconText);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, modelIconDrawable);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, modelActionText);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondaryContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(modelSecondaryContainerColor));
      this.secondaryIcon.setVisibility(modelImageVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, modelHeaderText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelValueText);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.trailingImage, modelTrailingDrawable);
      this.loadingAnimation.setVisibility(modelLoadingVisibility);
      this.footerText.setVisibility(modelFooterVisibility);
      this.infoCard.setVisibility(modelInfoCardVisibility);
      this.captionText.setVisibility(modelCaptionVisibility);
      this.scrollContainer.setVisibility(modelScrollVisibility);
      this.actionRow.setVisibility(modelActionRowVisibility);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBottomContainerColor));
      this.extraRow.setVisibility(modelExtraRowVisibility);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchToggle, modelSwitchChecked);
      // View.setAlpha exists from API level 11, so on older builds the overlay keeps its existing
      // alpha.
      if(ViewDataBinding.getBuildSdkInt() >= 11) {
        this.overlayLayout.setAlpha(modelOverlayAlpha);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 is accepted; any other id returns false without touching state. A value
    // of another type fails the cast with a ClassCastException, while null passes and binds the
    // defaults.
    if (variableId != 4) return false;
    setModel((FreeTrialLandingPageViewState) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
