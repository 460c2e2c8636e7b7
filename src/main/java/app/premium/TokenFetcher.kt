/*
 * Exchanges an OAuth authorization code for an access token as a one-shot Rx source. Each
 * subscription builds a new OkHttpClient, POSTs an empty JSON body to the token endpoint with the
 * code in the query, and enqueues the call. TokenCallback then either emits the token and
 * completes, or signals VerifyFailedException.
 */
package app.premium

import app.api.GsonHolder
import app.billing.state.AppException
import app.model.WcaAuthModel
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.RequestBody

class TokenFetcher(val authCode: String) : io.reactivex.ObservableOnSubscribe<String> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
        val client = okhttp3.OkHttpClient()
        val url = "https://www.worldcubeassociation.org/oauth/token?grant_type=authorization_code&" +
                "client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET" +
                "&code=${authCode}&redirect_uri=http://localhost:1080"
        // Empty request body; a media type without a charset gets "; charset=utf-8" appended
        var mediaType: okhttp3.MediaType? = okhttp3.MediaType.parse("application/json; charset=utf-8")
        var charset: Charset = Charsets.UTF_8
        // The parsed type already declares UTF-8, so charset takes that value and the media type
        // is left unchanged.
        if (mediaType != null) {
            val declaredCharset = mediaType.charset(null)
            if (declaredCharset == null) {
                mediaType = okhttp3.MediaType.parse("$mediaType; charset=utf-8")
            } else {
                charset = declaredCharset
            }
        }
        val bytes = "".toByteArray(charset)
        // Range check for the empty array: offset 0, count 0 and size 0 pass.
        okhttp3.internal.Util.checkOffsetAndCount(bytes.size.toLong(), 0L, bytes.size.toLong())
        val body = RequestBody.create(mediaType, bytes, 0, bytes.size)
        val request = okhttp3.Request.Builder()
                .method("POST", body)
                .url(url)
                .build()
        val call = client.newCall(request)
        // enqueue runs asynchronously, so the emitter is driven later from OkHttp's callback
        // thread.
        call.enqueue(TokenCallback(emitter))
    }

    class TokenCallback(val emitter: io.reactivex.ObservableEmitter<String>) : okhttp3.Callback {
        override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
            // A non-2xx status, an unreadable body or JSON that fails to parse all leave auth
            // null.
            val auth: WcaAuthModel? = if (response.isSuccessful) {
                try {
                    GsonHolder.gson.fromJson(response.body()?.string(), WcaAuthModel::class.java)
                } catch (e: Exception) {
                    null
                }
            } else null
            val token: String? = auth?.accessToken
            // A missing or empty token is handled the same way as a failed request.
            if (token != null && token.isNotEmpty()) {
                emitter.onNext(token)
                emitter.onComplete()
            } else {
                val exception = AppException.VerifyFailedException
                emitter.onError(exception)
            }
        }

        /**
         * Network-level failures such as timeouts or no connection map to the same
         * VerifyFailedException.
         */
        override fun onFailure(call: okhttp3.Call, e: IOException) {
            e.printStackTrace()
            emitter.onError(AppException.VerifyFailedException)
        }

    }
}
