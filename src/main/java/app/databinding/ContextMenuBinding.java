/*
 * Exposes the rename and delete rows of the context menu layout and their texts, and creates
 * instances by inflating that layout through the data binding inflater. The three-argument inflate
 * uses the default binding component. The four-argument form casts the result of inflateInternal
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContextMenuBinding extends ViewDataBinding {
  public final LinearLayoutCompat deleteLayout;

  public final AppCompatTextView deleteText;

  public final LinearLayoutCompat renameLayout;

  public final AppCompatTextView renameText;

  /**
   * Argument order differs from field order: both layouts come before both texts.
   * ContextMenuBindingImpl matches this by passing slots 3, 1, 4 and 2.
   */
  public ContextMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat deleteLayout, LinearLayoutCompat renameLayout,
      AppCompatTextView deleteText, AppCompatTextView renameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteLayout = deleteLayout;
    this.renameLayout = renameLayout;
    this.deleteText = deleteText;
    this.renameText = renameText;
  }

  public static ContextMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ContextMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ContextMenuBinding) ViewDataBinding.inflateInternal(inflater, com.jalrivio.chatbot.R.layout.context_menu, root, attachToRoot, component);
  }
}
