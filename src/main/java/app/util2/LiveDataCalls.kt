/*
 * Wraps LiveData observation as plain functions that take the owner; the three bind calls delegate
 * to extension functions of the same names.
 */
package app.util2

import android.text.SpannableString
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Null values are skipped, so block only sees non-null data, and delivery stops when owner is
 * destroyed.
 */
fun <T> observe(liveData: LiveData<out T?>, owner: LifecycleOwner, block: (T) -> Unit) =
    liveData.observe(owner, Observer<T?> { it?.let(block) })

fun bindText(liveData: LiveData<out CharSequence?>, owner: LifecycleOwner, textView: TextView) = liveData.bindText(owner, textView)

fun bindSpannableText(liveData: LiveData<SpannableString>, owner: LifecycleOwner, textView: TextView) =
    liveData.bindSpannableText(owner, textView)

fun bindVisibility(liveData: LiveData<Boolean>, owner: LifecycleOwner, view: android.view.View) = liveData.bindVisibility(owner, view)
