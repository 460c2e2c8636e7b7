package app.account

import android.content.Context
import android.net.ConnectivityManager
import app.billing.state.AppException
import app.request.CacheBackedRequest
import io.reactivex.Observable

/**
 * Runs before any account data is sent: emits true once when the context's network is
 * connected, and fails with NetworkException otherwise.
 */
class DataTransformCheck(private val context: Context) : CacheBackedRequest<Boolean>() {

    override fun action(): Observable<Boolean> {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (manager.activeNetworkInfo?.isConnected == true) {
            Observable.just(true)
        } else {
            Observable.error(AppException.NetworkException)
        }
    }
}
