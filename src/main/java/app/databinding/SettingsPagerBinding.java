/*
 * Exposes the views of a settings page that pairs a non-swipeable view pager with a header text
 * and a footer button. It also holds the MenuItemModel that fills the header and button.
 * Subclasses implement setItem and do the binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.chatbot.ui.common.viewPager.NonSwipeableViewPager;
import model.MenuItemModel;

public abstract class SettingsPagerBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final LinearLayoutCompat footerLayout;

  public final AppCompatTextView headerText;

  public final NonSwipeableViewPager viewPager;

  public MenuItemModel mItem;

  /**
   * Argument order is button, footer, header, pager; SettingsPagerBindingImpl passes slots 1, 4, 2
   * and 3 in that order.
   */
  public SettingsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, LinearLayoutCompat footerLayout, AppCompatTextView headerText,
      NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.footerLayout = footerLayout;
    this.headerText = headerText;
    this.viewPager = viewPager;
  }

  public abstract void setItem(MenuItemModel item);
}
