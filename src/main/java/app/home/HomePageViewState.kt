/*
 * Immutable home screen state whose getters turn flags into View visibility constants: the network
 * view shows whenever status is not Available, and the toolbar follows its flag.
 */
package app.home

import android.view.View
import app.network.NetworkAvailability

data class HomePageViewState(
    val toolbarVisible: Boolean = true,
    val networkStatus: NetworkAvailability = NetworkAvailability.Available
) {
    fun getNetworkVisibility(): Int {
        return if (networkStatus != NetworkAvailability.Available) View.VISIBLE
        else View.GONE
    }

    fun getToolbarVisibility(): Int {
        return if (toolbarVisible) View.VISIBLE
        else View.GONE
    }
}
