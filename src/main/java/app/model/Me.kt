/*
 * Gson model of a user profile. Every field has a default, so a JSON key that is missing leaves
 * null, or 0 for id. Only avatar, name and wca_id can be read from outside; the other fields are
 * private.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Me(
    @SerializedName("avatar")
    val avatar: Avatar? = null,
    @SerializedName("class")
    private val `class`: String? = null,
    @SerializedName("country_iso2")
    private val country_iso2: String? = null,
    @SerializedName("created_at")
    private val created_at: String? = null,
    @SerializedName("delegate_status")
    private val delegate_status: Any? = null,
    @SerializedName("gender")
    private val gender: String? = null,
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("teams")
    private val teams: List<Any>? = null,
    @SerializedName("updated_at")
    private val updated_at: String? = null,
    @SerializedName("url")
    private val url: String? = null,
    @SerializedName("wca_id")
    val wca_id: String? = null
)
