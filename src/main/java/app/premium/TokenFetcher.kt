package app.premium

import app.api.GsonHolder
import app.billing.state.AppException
import app.model.WcaAuthModel
import java.io.IOException
import java.nio.charset.Charset
import q4.c0

/**
 * Exchanges authCode for an access token with a POST. The token or a failure reaches the emitter
 * only from TokenCallback.
 */
class TokenFetcher(val authCode: String) : io.reactivex.ObservableOnSubscribe<String> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
        val client = q4.z()
        val url = "https://www.worldcubeassociation.org/oauth/token?grant_type=authorization_code&" +
                "client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET" +
                "&code=${authCode}&redirect_uri=http://localhost:1080"
        // Empty request body; a media type without a charset gets "; charset=utf-8" appended
        var mediaType: q4.y? = q4.y.e.b("application/json; charset=utf-8")
        var charset: Charset = Charsets.UTF_8
        if (mediaType != null) {
            val declaredCharset = mediaType.a(null)
            if (declaredCharset == null) {
                mediaType = q4.y.e.b("$mediaType; charset=utf-8")
            } else {
                charset = declaredCharset
            }
        }
        // The body is always zero bytes, so offset 0 and length 0 are passed below.
        val bytes = "".toByteArray(charset)
        q4.j0.c.c(bytes.size.toLong(), 0L, bytes.size.toLong())
        val body = c0(bytes, mediaType, bytes.size, 0)
        val request = q4.b0.a()
                .c("POST", body)
                .e(url)
                .a()
        val call = client.a(request)
        (call as q4.j0.g.e).e(TokenCallback(emitter))
    }

    class TokenCallback(val emitter: io.reactivex.ObservableEmitter<String>) : q4.f {
        override fun onResponse(call: q4.e, response: q4.e0) {
            val auth = GsonHolder.gson.d(response.j?.q(), WcaAuthModel::class.java)
            // An empty access token counts as a failed verification, not a success.
            if (auth.accessToken.isNotEmpty()) {
                (emitter as io.reactivex.ObservableEmitter<String>).onNext(auth.accessToken)
                (emitter as io.reactivex.ObservableEmitter<String>).onComplete()
            } else {
                val exception = AppException.VerifyFailedException
                (emitter as io.reactivex.ObservableEmitter<String>).onError(exception)
            }
        }

        /**
         * Network failures raise the same VerifyFailedException as an empty token, so callers
         * cannot tell the two apart.
         */
        override fun onFailure(call: q4.e, e: IOException) {
            e.printStackTrace()
            (emitter as io.reactivex.ObservableEmitter<String>).onError(AppException.VerifyFailedException)
        }

    }
}
