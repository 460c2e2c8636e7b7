/*
 * Holds one user's entry in a competition, filled by Gson from JSON keys given in the
 * SerializedName annotations. For each puzzle event it keeps a list of Long times and a list of
 * CompetitionShare records. Both kinds of list are private and are read only through getTimes and
 * getShares, which pick a list by the bare event key. toMap hands the whole object to
 * reflectFields, and isRestricted is fixed to false.
 */
package app.competition.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can build the object through it, which means JSON keys that are absent keep their defaults: null
 * lists, 0 for number and false for hasTimes.
 */
data class UserCompetitionModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("number")
    private var number: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("has_times")
    private var hasTimes: Boolean = false,
    @SerializedName("competition_id")
    var competitionId: String? = null,
    @SerializedName("cube2")
    private var cube2: List<Long>? = null,
    @SerializedName("cube2_share")
    private var cube2Share: List<CompetitionShare>? = null,
    @SerializedName("cube3")
    private var cube3: List<Long>? = null,
    @SerializedName("cube3_share")
    private var cube3Share: List<CompetitionShare>? = null,
    @SerializedName("cube4")
    private var cube4: List<Long>? = null,
    @SerializedName("cube4_share")
    private var cube4Share: List<CompetitionShare>? = null,
    @SerializedName("cube5")
    private var cube5: List<Long>? = null,
    @SerializedName("cube5_share")
    private var cube5Share: List<CompetitionShare>? = null,
    @SerializedName("cube6")
    private var cube6: List<Long>? = null,
    @SerializedName("cube6_share")
    private var cube6Share: List<CompetitionShare>? = null,
    @SerializedName("cube7")
    private var cube7: List<Long>? = null,
    @SerializedName("cube7_share")
    private var cube7Share: List<CompetitionShare>? = null,
    @SerializedName("bf3")
    private var bf3: List<Long>? = null,
    @SerializedName("bf3_share")
    private var bf3Share: List<CompetitionShare>? = null,
    @SerializedName("fm3")
    private var fm3: List<Long>? = null,
    @SerializedName("fm3_share")
    private var fm3Share: List<CompetitionShare>? = null,
    @SerializedName("oh3")
    private var oh3: List<Long>? = null,
    @SerializedName("oh3_share")
    private var oh3Share: List<CompetitionShare>? = null,
    @SerializedName("clock")
    private var clock: List<Long>? = null,
    @SerializedName("clock_share")
    private var clockShare: List<CompetitionShare>? = null,
    @SerializedName("megaminx")
    private var megaminx: List<Long>? = null,
    @SerializedName("megaminx_share")
    private var megaminxShare: List<CompetitionShare>? = null,
    @SerializedName("beltadex")
    private var beltadex: List<Long>? = null,
    @SerializedName("beltadex_share")
    private var beltadexShare: List<CompetitionShare>? = null,
    @SerializedName("skewb")
    private var skewb: List<Long>? = null,
    @SerializedName("skewb_share")
    private var skewbShare: List<CompetitionShare>? = null,
    @SerializedName("sq1")
    private var sq1: List<Long>? = null,
    @SerializedName("sq1_share")
    private var sq1Share: List<CompetitionShare>? = null,
    @SerializedName("bf4")
    private var bf4: List<Long>? = null,
    @SerializedName("bf4_share")
    private var bf4Share: List<CompetitionShare>? = null,
    @SerializedName("bf5")
    private var bf5: List<Long>? = null,
    @SerializedName("bf5_share")
    private var bf5Share: List<CompetitionShare>? = null,
    @SerializedName("mbf3")
    private var mbf3: List<Long>? = null,
    @SerializedName("mbf3_share")
    private var mbf3Share: List<CompetitionShare>? = null
) : Model {

    // Returns the times list for an event key, using the same spelling as the JSON key, so
    // getTimes("bf3") yields the list read from "bf3".
    fun getTimes(item: String): List<Long>? {
        // Matching is exact and case-sensitive, so "Cube3" and "cube3_share" both fall to else and
        // return null. A known key whose field was missing from the JSON also returns null, and
        // callers cannot tell that case apart from an unknown key.
        return when (item) {
            "cube2" -> cube2
            "cube3" -> cube3
            "cube4" -> cube4
            "cube5" -> cube5
            "cube6" -> cube6
            "cube7" -> cube7
            "bf3" -> bf3
            "bf4" -> bf4
            "bf5" -> bf5
            "mbf3" -> mbf3
            "beltadex" -> beltadex
            "megaminx" -> megaminx
            "skewb" -> skewb
            "sq1" -> sq1
            "clock" -> clock
            "fm3" -> fm3
            "oh3" -> oh3
            else -> null
        }
    }

    // Takes the same bare event keys as getTimes, even though the data comes from the key with the
    // "_share" suffix; getShares("sq1") returns the list read from "sq1_share".
    fun getShares(item: String): List<CompetitionShare>? {
        // The key set here must stay identical to the one in getTimes, so that a key which yields
        // times also yields its shares. When adding an event, add a branch in both methods.
        return when (item) {
            "cube2" -> cube2Share
            "cube3" -> cube3Share
            "cube4" -> cube4Share
            "cube5" -> cube5Share
            "cube6" -> cube6Share
            "cube7" -> cube7Share
            "bf3" -> bf3Share
            "bf4" -> bf4Share
            "bf5" -> bf5Share
            "mbf3" -> mbf3Share
            "beltadex" -> beltadexShare
            "megaminx" -> megaminxShare
            "skewb" -> skewbShare
            "sq1" -> sq1Share
            "clock" -> clockShare
            "fm3" -> fm3Share
            "oh3" -> oh3Share
            else -> null
        }
    }

    // Builds the map by passing this object and the optional pair e to reflectFields, so the map's
    // contents come entirely from that function.
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }

    // Returns the constant false for every instance, whatever its field values.
    override fun isRestricted(): Boolean
        = false
}
