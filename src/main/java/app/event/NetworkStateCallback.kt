/*
 * Adapts ConnectivityManager network callbacks to one Boolean listener, passing true from
 * onAvailable and false from onUnavailable after calling each super method.
 */
package app.event

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(val listener: (Boolean) -> Unit)
    : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        listener(true)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        listener(false)
    }
}
