/*
 * Holds the state of the free-trial landing screen and derives the visibilities, colors, drawables
 * and texts that the layout binds to. Products are read by position: trial availability and trial
 * days come from the first product, and the alternative offer comes from the last.
 * freeTrialEnabled chooses between the two and flips each paired color and indicator. Methods that
 * produce text or resources take a Context to resolve them. Any getter that reaches first() or
 * last() throws on an empty products list.
 */
package app.trial

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.billing.LandingType
import app.billing.SubscriptionPeriod
import app.pricing.savingsPercent
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.subscriptions.common.LandingProduct

data class FreeTrialLandingPageViewState(
    val freeTrialEnabled: Boolean = false,
    val products: List<LandingProduct>,
    val freeTrialLandingType: LandingType,
    val closeButtonVisible: Boolean = false,
    val firstOpen: Boolean,
    val purchaseInProgress: Boolean = false
) {
    /**
     * first() and last() throw NoSuchElementException on an empty list. With a single product,
     * firstProduct and lastProduct are the same item.
     */
    val firstProduct: LandingProduct
        get() = products.first()

    val lastProduct: LandingProduct
        get() = products.last()

    /**
     * For example, products [weekly, yearly] with freeTrialEnabled false selects yearly, and with
     * it true selects weekly.
     */
    val selectedProduct: LandingProduct
        get() = if (freeTrialEnabled) firstProduct else lastProduct

    val isFreeTrialAvailable: Boolean get() = firstProduct.hasTrial

    /**
     * Returns the stored trial length unchanged, so the result may be null.
     */
    fun getFreeTrialDays(product: LandingProduct): Int? {
        return product.trialPeriod
    }

    val freeTrialEnabledVisibility: Int
        get() = if (freeTrialEnabled) View.VISIBLE else View.GONE

    val trialDetailsVisibility: Int
        get() = if (isFreeTrialAvailable) View.VISIBLE else View.GONE

    /**
     * INVISIBLE, unlike GONE, keeps the view's space in the layout while it is hidden.
     */
    val placeholderVisibility: Int
        get() = if (freeTrialEnabled) View.INVISIBLE else View.VISIBLE

    val landingVisibility: Int
        get() = if (freeTrialLandingType == LandingType.FREE_TRIAL_LANDING) View.VISIBLE else View.GONE

    /**
     * This is the inverse of landingVisibility and gives the same value as
     * nonTrialLandingVisibility.
     */
    val landingVisibilityInverse: Int
        get() = if (freeTrialLandingType == LandingType.FREE_TRIAL_LANDING) View.GONE else View.VISIBLE

    val isNotPurchasing: Boolean
        get() = !purchaseInProgress

    /**
     * The screen is dimmed to half opacity while a purchase is in progress.
     */
    val alpha: Float
        get() = if (isNotPurchasing) 1f else 0.5f

    /**
     * A lifetime product shows its bare price, and a subscription wraps the price in a string for
     * its period. Any other period gives an empty string.
     */
    fun formatProductPrice(context: Context, product: LandingProduct): String = when {
        product.lifetime -> product.price

        else -> when (product.subscriptionPeriod) {
            SubscriptionPeriod.SUBSCRIPTION_PERIOD_WEEKLY ->
                context.getString(R.string.weekly_auto_renewable_with_price, product.price)

            SubscriptionPeriod.SUBSCRIPTION_PERIOD_MONTHLY ->
                context.getString(R.string.month_auto_renewable_with_price, product.price)

            SubscriptionPeriod.SUBSCRIPTION_PERIOD_YEARLY ->
                context.getString(R.string.year_auto_renewable_with_price, product.price)

            else -> ""
        }
    }

    /**
     * The lifetime check comes first, so a lifetime product gets the lifetime title whatever its
     * subscription period. An unknown period gives an empty string.
     */
    fun formatProductTitle(context: Context, product: LandingProduct): String = when {
        product.lifetime -> context.getString(R.string.life_time)

        else -> {
            when (product.subscriptionPeriod) {
                SubscriptionPeriod.SUBSCRIPTION_PERIOD_WEEKLY ->
                    context.getString(R.string.subscription_weekly)

                SubscriptionPeriod.SUBSCRIPTION_PERIOD_MONTHLY ->
                    context.getString(R.string.subscription_monthly)

                SubscriptionPeriod.SUBSCRIPTION_PERIOD_YEARLY ->
                    context.getString(R.string.free_trial_landing_yearly_access)

                else -> ""
            }
        }
    }

    /**
     * Both close flags need closeButtonVisible. This one covers later opens, and
     * firstOpenVisibility covers the first open, so at most one of them is VISIBLE.
     */
    val closeButtonVisibility: Int
        get() = if (closeButtonVisible && !firstOpen) View.VISIBLE else View.GONE

    val firstOpenVisibility: Int
        get() = if (firstOpen && closeButtonVisible) View.VISIBLE else View.GONE

    val purchaseProgressVisibility: Int
        get() = if (purchaseInProgress) View.VISIBLE else View.GONE

    val featuresListVisibility: Int
        get() = if (freeTrialLandingType == LandingType.FREE_TRIAL_LANDING_WITH_FEATURES) View.VISIBLE else View.GONE

    /**
     * This is VISIBLE for every landing type except the two free-trial types.
     */
    val landingTypeVisibility: Int
        get() = if (
            freeTrialLandingType != LandingType.FREE_TRIAL_LANDING &&
            freeTrialLandingType != LandingType.FREE_TRIAL_LANDING_WITH_FEATURES
        ) View.VISIBLE else View.GONE

    val trialLabelVisibility: Int
        get() = if (isFreeTrialAvailable) View.VISIBLE else View.GONE

    val nonTrialLandingVisibility: Int
        get() = if (freeTrialLandingType == LandingType.FREE_TRIAL_LANDING) View.GONE else View.VISIBLE

    fun getFirstProductPriceText(context: Context) = formatProductPrice(context, firstProduct)

    fun getLastProductPriceText(context: Context) = formatProductPrice(context, lastProduct)

    fun getLastProductTitle(context: Context) = formatProductTitle(context, lastProduct)

    /**
     * This method and getStrokeColor use the same two colors in opposite order, so turning the
     * toggle swaps them.
     */
    fun getCheckedBackgroundColor(context: Context) = ContextCompat.getColor(
        context,
        if (freeTrialEnabled) R.color.free_trial_landing_checked_bg_color
        else R.color.free_trial_landing_unselected_stroke_color
    )

    fun getStrokeColor(context: Context) = ContextCompat.getColor(
        context,
        if (freeTrialEnabled) R.color.free_trial_landing_unselected_stroke_color
        else R.color.free_trial_landing_checked_bg_color
    )

    /**
     * The saving is computed from the first product against the last by savingsPercent.
     */
    fun getDiscountText(context: Context) = context.getString(
        R.string.discount_save_with_param,
        firstProduct.savingsPercent(lastProduct)
    )

    /**
     * The trial wording needs both the toggle on and a trial on the first product. Otherwise the
     * button falls back to the continue text.
     */
    fun getButtonText(context: Context) =
        if (freeTrialEnabled && isFreeTrialAvailable)
            /**
             * The day count is passed as text here.
             */
            context.getString(R.string.start_variable_day_free_trial, getFreeTrialDays(firstProduct).toString())
        else
            context.getString(R.string.button_continue)

    fun getTrialDescription(context: Context) = if (isFreeTrialAvailable) {
        // The day count is passed as an Int? here, not as text.
        context.getString(R.string.variable_day_free_trial, getFreeTrialDays(firstProduct))
    } else {
        // Without a trial, the first product's period title is shown instead.
        formatProductTitle(context, firstProduct)
    }

    /**
     * getUnselectedBackgroundColor and getProductBackgroundColor both return the inverse of this
     * color.
     */
    fun getSelectedBackgroundColor(context: Context) = ContextCompat.getColor(
        context,
        if (freeTrialEnabled) R.color.free_trial_landing_selected_product_bg_color
        else R.color.free_trial_landing_unselected_product_bg_color
    )

    fun getUnselectedBackgroundColor(context: Context) =  ContextCompat.getColor(
        context,
        if (freeTrialEnabled) R.color.free_trial_landing_unselected_product_bg_color
        else R.color.free_trial_landing_selected_product_bg_color
    )

    /**
     * getIndicatorDrawable picks the same two drawables in the opposite order.
     */
    fun getProductIndicatorDrawable(context: Context) = ContextCompat.getDrawable(
        context,
        if (freeTrialEnabled) R.drawable.ic_green_landing_selected_indicator
        else R.drawable.ic_green_landing_unselected_indicator
    )

    fun getIndicatorDrawable(context: Context) = ContextCompat.getDrawable(
        context,
        if (freeTrialEnabled) R.drawable.ic_green_landing_unselected_indicator
        else R.drawable.ic_green_landing_selected_indicator
    )

    fun getProductBackgroundColor(context: Context) = ContextCompat.getColor(
        context,
        if (freeTrialEnabled) R.color.free_trial_landing_unselected_product_bg_color
        else R.color.free_trial_landing_selected_product_bg_color
    )

    /**
     * The color choice is the same as in getCheckedBackgroundColor.
     */
    fun getCheckedIndicatorColor(context: Context) = ContextCompat.getColor(
        context,
        if (freeTrialEnabled) R.color.free_trial_landing_checked_bg_color
        else R.color.free_trial_landing_unselected_stroke_color
    )
}
