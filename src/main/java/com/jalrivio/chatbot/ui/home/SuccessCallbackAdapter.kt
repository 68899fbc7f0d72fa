/*
 * Adapts a Kotlin function to a Play services success listener, forwarding each result unchanged.
 */
package com.jalrivio.chatbot.ui.home

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
