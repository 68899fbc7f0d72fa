// Stand-in for SimpleRatingBar (not served by the registry): a row of five stars; a tap sets the rating.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
  public interface OnRatingChangeListener {
    void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
  }

  /**
   * Always five stars here, whereas SimpleRatingBar takes the count from its numStars setting.
   */
  static final int STARS = 5;
  private float rating;
  private OnRatingChangeListener listener;

  public BaseRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    for (int i = 1; i <= STARS; i++) {
      TextView star = new TextView(context);
      final int value = i;
      star.setText("\u2606");
      star.setTextSize(32);
      star.setOnClickListener(v -> setRating(value, true));
      addView(star);
    }
  }

  public void setOnRatingChangeListener(OnRatingChangeListener listener) { this.listener = listener; }

  public float getRating() { return rating; }

  public void setRating(float rating) { setRating(rating, false); }

  void setRating(float rating, boolean fromUser) {
    this.rating = rating;
    for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setText(i < rating ? "\u2605" : "\u2606");
    if (listener != null) listener.onRatingChange(this, rating, fromUser);
  }
}
