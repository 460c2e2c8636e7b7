package app.remote

import io.reactivex.functions.Consumer
import lib.cube.network.rx.NetworkRxBus

/**
 * Each successful write tells the network bus that the server is reachable.
 */
object NetworkEventConsumer : Consumer<Any> {
    override fun accept(result: Any) {
        NetworkRxBus.post(NetworkRxBus.NetworkSuccessEvent)
    }
}
