package app.model

import com.google.gson.annotations.SerializedName

/**
 * WCAModel, representing authentication token
 */
data class WCAModel(@SerializedName("access_token") val accessToken: String? = null)
