package app.model

import com.google.gson.annotations.SerializedName

/**
 * WcaAuthModel, representing authentication token
 */
data class WcaAuthModel(@SerializedName("access_token") val accessToken: String = "")
