/*
 * Gson wrapper whose me key holds a Me, null when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class WcaUserModel(@SerializedName("me") val me: Me? = null)
