/*
 * Abstract base that only holds the ScaleRatingBar taken from a subclass's view array; it has no
 * bound variables.
 */
package app.databinding;

import android.view.View;

import com.willy.ratingbar.ScaleRatingBar;

public abstract class RatingItemBindingBase extends androidx.databinding.ViewDataBinding {
    public final ScaleRatingBar ratingBar;

    public RatingItemBindingBase(final Object bindingComponent, final View root, final int lockId, final ScaleRatingBar ratingBar) {
        super(bindingComponent, root, lockId);
        this.ratingBar = ratingBar;
    }
}
