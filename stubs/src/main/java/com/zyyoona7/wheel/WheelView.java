// Stand-in for zyyoona7's WheelView (not served by the registry): a NumberPicker over the data's labels.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
  private final List<T> data = new ArrayList<>();

  public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setData(List<T> items) {
    data.clear();
    if (items != null) data.addAll(items);
    String[] labels = new String[Math.max(data.size(), 1)];
    for (int i = 0; i < labels.length; i++) labels[i] = i < data.size() ? String.valueOf(data.get(i)) : "";
    setDisplayedValues(null);
    setMinValue(0);
    setMaxValue(labels.length - 1);
    setDisplayedValues(labels);
    setValue(0);
  }

  public T getSelectedItem() { return data.isEmpty() ? null : data.get(getValue()); }

  public void setTextSize(int sizePx) { setTextSize((float) sizePx); }

  public void setTypeface(Typeface typeface) {
    for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) instanceof TextView) ((TextView) getChildAt(i)).setTypeface(typeface);
  }

  public void setNormalTextColor(int color) { setTextColor(color); }

  /**
   * Sets the same single text colour as setNormalTextColor here, so whichever is called last wins,
   * whereas WheelView colours the selected item apart.
   */
  public void setSelectedTextColor(int color) { setTextColor(color); }
}
