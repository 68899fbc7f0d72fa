/*
 * Base type for a layout binding that exposes an image view and holds an IconProvider variable,
 * icon, whose setter subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import settings.IconProvider;

public abstract class ImageBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  /**
   * May be null; the subclass then sets its text to null.
   */
  public IconProvider mIcon;

  public ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setIcon(IconProvider icon);
}
