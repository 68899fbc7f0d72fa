/*
 * Base type for a header layout that exposes a LinearLayoutCompat and a description text view,
 * plus one Integer variable, resourceId, whose setter subclasses provide.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderDescriptionBinding extends ViewDataBinding {
  public final LinearLayoutCompat linearLayout;

  public final AppCompatTextView textView;

  /**
   * Read by the subclass when it rebinds; null is allowed and is treated there as 0.
   */
  public Integer mResourceId;

  public HeaderDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat linearLayout, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  public abstract void setResourceId(Integer resourceId);
}
