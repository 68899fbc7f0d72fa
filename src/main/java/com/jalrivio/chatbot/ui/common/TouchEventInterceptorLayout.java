/*
 * Frame layout that, after dispatching each touch event to its children as usual, asks its
 * ancestors not to intercept later events, so a gesture stays with this view; the normal dispatch
 * result is returned unchanged.
 */
package com.jalrivio.chatbot.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class TouchEventInterceptorLayout extends FrameLayout {

    public TouchEventInterceptorLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isConsumed = super.dispatchTouchEvent(event);
        // Keep parent views from stealing the gesture after every dispatched event.
        requestDisallowInterceptTouchEvent(true);

        return isConsumed;
    }
}
