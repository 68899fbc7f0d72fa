/*
 * Turns default-network callbacks from ConnectivityManager into a cold Flow of NetworkAvailability
 * events. Each collection registers a fresh callback and unregisters it when the collector stops.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkObserver(val context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * callbackFlow keeps the channel open until awaitClose runs its block on cancellation or
     * close.
     */
    fun observeNetwork(): Flow<NetworkAvailability> = callbackFlow {
        val networkCallback = NetworkCallbackImpl(this)
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
    }

    private class NetworkCallbackImpl(
        private val scope: ProducerScope<NetworkAvailability>
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Callbacks are not suspending, so each event is sent from a coroutine launched in the
            // producer scope.
            scope.launch { scope.send(NetworkAvailability.Available) }
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            scope.launch { scope.send(NetworkAvailability.Losing) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            scope.launch { scope.send(NetworkAvailability.Lost) }
        }

        /**
         * onUnavailable maps to its own Unavailable value, separate from Lost.
         */
        override fun onUnavailable() {
            super.onUnavailable()
            scope.launch { scope.send(NetworkAvailability.Unavailable) }
        }
    }
}
