/*
 * Base type for a selectable item layout that exposes one LinearLayoutCompat and one Integer
 * variable, resourceId, set through the abstract setResourceId.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectBinding extends ViewDataBinding {
  public final LinearLayoutCompat linearLayout;

  public Integer mResourceId;

  public ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }

  public abstract void setResourceId(Integer resourceId);
}
