/*
 * Abstract data-binding base that keeps final references to one button and one card view, passing
 * the binding component, root view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final CardView card;

  public ButtonCardBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatButton button, CardView card) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.card = card;
  }
}
