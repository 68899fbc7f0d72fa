/*
 * Base type for a layout binding that exposes one text view and holds a TextProvider variable,
 * text, whose setter subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import chat.TextProvider;

public abstract class TitleTextBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public TextProvider mText;

  public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(TextProvider text);
}
