/*
 * Fetches the signed-in user's profile from the WCA API as an RxJava source, where each
 * subscription sends one GET to the me endpoint with the access token as a Bearer header. OkHttp
 * runs the call asynchronously, and ProfileCallback passes the result back into the emitter. On
 * success it emits one parsed WcaUserModel and completes. A network error, a non-success status or
 * an unparsable body ends the stream with VerifyFailedException instead.
 */
package app.premium

import app.api.GsonHolder
import app.billing.state.AppException
import app.model.WcaUserModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class WcaUserFetcher(private val accessToken: String) : ObservableOnSubscribe<WcaUserModel> {
    
    override fun subscribe(emitter: ObservableEmitter<WcaUserModel>) {
        // A new OkHttpClient is built on every subscription, and enqueue returns at once, so
        // results arrive on OkHttp's callback thread.
        OkHttpClient().newCall(Request.Builder()
                .method("GET", null)
                .url("https://www.worldcubeassociation.org/api/v0/me")
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
        ).enqueue(ProfileCallback(emitter))
    }

    private class ProfileCallback(private val emitter: ObservableEmitter<WcaUserModel>) : Callback {
        override fun onResponse(call: Call, response: Response) {
            // Every HTTP status lands here; only a successful body is parsed as a profile.
            if (!response.isSuccessful) {
                response.close()
                emitter.onError(AppException.VerifyFailedException)
                return
            }
            // A parse exception becomes null here, so it takes the same error path as an empty
            // body or a JSON null.
            val key: WcaUserModel? = try {
                GsonHolder.gson.fromJson(response.body()?.string(), WcaUserModel::class.java)
            } catch (e: Exception) {
                null
            }
            if (key == null) {
                emitter.onError(AppException.VerifyFailedException)
                return
            }
            emitter.onNext(key)
            emitter.onComplete()
        }

        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            emitter.onError(AppException.VerifyFailedException)
        }
    }
}
