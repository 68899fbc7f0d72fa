/*
 * SwipeRefreshLayout subclass with only the two-argument constructor, so it inflates from XML
 * unchanged.
 */
package com.jalrivio.chatbot.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs)
