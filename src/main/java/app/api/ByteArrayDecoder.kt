/*
 * Decodes the bytes as UTF-8 text and parses that JSON into an AlgorithmJsonSession with the
 * shared Gson instance.
 */
package app.api

import app.algorithm.AlgorithmJsonSession
import io.reactivex.functions.Function

object ByteArrayDecoder : Function<ByteArray, AlgorithmJsonSession> {
  override fun apply(t: ByteArray): AlgorithmJsonSession {
    return GsonProvider.gson.fromJson(String(t, Charsets.UTF_8), AlgorithmJsonSession::class.java)
  }
}
