/*
 * Request states; only Success carries data: id, json, signature, token and a subscription flag.
 */
package app.result

sealed class Result {
    object Idle : Result()
    object Failure : Result()
    object Loading : Result()
    object Empty : Result()
    data class Success(
        val id: String,
        val json: String,
        val signature : String,
        val token : String,
        val subscription: Boolean
    ): Result()
}
