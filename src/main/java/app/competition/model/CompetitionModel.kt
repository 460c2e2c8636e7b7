/*
 * Holds one competition as read by Gson under the @SerializedName keys: id, status, title, number,
 * start and end values, a list of event keys, a limit, a creation Timestamp and one nullable
 * integer per event. getResultByItem turns an event key such as "cube3" into the matching
 * per-event field, so a caller can walk items and fetch each event's value. No property can be set
 * from outside: id, title, end and items have public getters, and the rest are private. toMap
 * passes the object to reflectFields, and equals, hashCode and toString cover all 26 fields.
 */
package app.competition.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

class CompetitionModel : Model {
    @SerializedName("id")
    var id: String = ""
        private set

    /**
     * status, number, start, limit and created have no getter, so outside code sees them only
     * through toMap, equals, hashCode and toString.
     */
    @SerializedName("status")
    private var status: Int = 0

    @SerializedName("title")
    var title: String = ""
        private set

    @SerializedName("number")
    private var number: Int = 0

    @SerializedName("start")
    private var start: Long = 0

    @SerializedName("end")
    var end: Long = 0
        private set

    /**
     * Each per-event value stays null when its key is missing from the JSON and is read from
     * outside only through getResultByItem.
     */
    @SerializedName("cube2")
    private var cube2Result: Int? = null

    @SerializedName("cube3")
    private var cube3Result: Int? = null

    @SerializedName("cube4")
    private var cube4Result: Int? = null

    @SerializedName("cube5")
    private var cube5Result: Int? = null

    @SerializedName("cube6")
    private var cube6Result: Int? = null

    @SerializedName("cube7")
    private var cube7Result: Int? = null

    @SerializedName("bf3")
    private var bf3Result: Int? = null

    @SerializedName("fm3")
    private var fm3Result: Int? = null

    @SerializedName("oh3")
    private var oh3Result: Int? = null

    @SerializedName("clock")
    private var clockResult: Int? = null

    @SerializedName("megaminx")
    private var megaminxResult: Int? = null

    @SerializedName("beltadex")
    private var beltadexResult: Int? = null

    @SerializedName("skewb")
    private var skewbResult: Int? = null

    @SerializedName("sq1")
    private var sq1Result: Int? = null

    @SerializedName("bf4")
    private var bf4Result: Int? = null

    @SerializedName("bf5")
    private var bf5Result: Int? = null

    @SerializedName("mbf3")
    private var mbf3Result: Int? = null

    /**
     * Starts as an empty list, so an absent "items" key leaves it empty rather than null.
     */
    @SerializedName("items")
    var items: List<String> = emptyList()
        private set

    @SerializedName("limit")
    private var limit: Int = 0

    @SerializedName("created")
    private var created: Timestamp? = null

    override fun isRestricted(): Boolean = false

    /**
     * The optional pair e is passed through unchanged, and reflectFields decides what the map
     * holds.
     */
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, e)

    /**
     * Keys are the JSON names of the result fields, not the Kotlin names. An unknown key and a
     * known key with no value both return null, so null alone does not tell them apart. For
     * example, "sq1" returns sq1Result and "cube8" returns null.
     */
    fun getResultByItem(item: String): Int? {
        return when (item) {
            "cube2" -> this.cube2Result
            "cube3" -> this.cube3Result
            "cube4" -> this.cube4Result
            "cube5" -> this.cube5Result
            "cube6" -> this.cube6Result
            "cube7" -> this.cube7Result
            "bf3" -> this.bf3Result
            "fm3" -> this.fm3Result
            "oh3" -> this.oh3Result
            "clock" -> this.clockResult
            "megaminx" -> this.megaminxResult
            "beltadex" -> this.beltadexResult
            "skewb" -> this.skewbResult
            "sq1" -> this.sq1Result
            "mbf3" -> this.mbf3Result
            "bf4" -> this.bf4Result
            "bf5" -> this.bf5Result
            else -> null
        }
    }

    /**
     * Checks all 26 fields in declaration order and returns false at the first difference;
     * Timestamp and list values compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionModel) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (title != other.title) return false
        if (number != other.number) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (cube2Result != other.cube2Result) return false
        if (cube3Result != other.cube3Result) return false
        if (cube4Result != other.cube4Result) return false
        if (cube5Result != other.cube5Result) return false
        if (cube6Result != other.cube6Result) return false
        if (cube7Result != other.cube7Result) return false
        if (bf3Result != other.bf3Result) return false
        if (fm3Result != other.fm3Result) return false
        if (oh3Result != other.oh3Result) return false
        if (clockResult != other.clockResult) return false
        if (megaminxResult != other.megaminxResult) return false
        if (beltadexResult != other.beltadexResult) return false
        if (skewbResult != other.skewbResult) return false
        if (sq1Result != other.sq1Result) return false
        if (bf4Result != other.bf4Result) return false
        if (bf5Result != other.bf5Result) return false
        if (mbf3Result != other.mbf3Result) return false
        if (items != other.items) return false
        if (limit != other.limit) return false
        if (created != other.created) return false

        return true
    }

    /**
     * Folds the same 26 fields as equals, multiplying the running total by 31 before adding each
     * one, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + status
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + number
        // A Long is reduced to an Int by xoring its high 32 bits into its low ones. For example,
        // start = 2^32 + 5 becomes 2^32 + 4 after the xor, and toInt keeps 4.
        result = 31 * result + (start xor (start ushr 32)).toInt()
        result = 31 * result + (end xor (end ushr 32)).toInt()
        result = 31 * result + (cube2Result?.hashCode() ?: 0)
        result = 31 * result + (cube3Result?.hashCode() ?: 0)
        result = 31 * result + (cube4Result?.hashCode() ?: 0)
        result = 31 * result + (cube5Result?.hashCode() ?: 0)
        result = 31 * result + (cube6Result?.hashCode() ?: 0)
        result = 31 * result + (cube7Result?.hashCode() ?: 0)
        result = 31 * result + (bf3Result?.hashCode() ?: 0)
        result = 31 * result + (fm3Result?.hashCode() ?: 0)
        result = 31 * result + (oh3Result?.hashCode() ?: 0)
        result = 31 * result + (clockResult?.hashCode() ?: 0)
        result = 31 * result + (megaminxResult?.hashCode() ?: 0)
        result = 31 * result + (beltadexResult?.hashCode() ?: 0)
        result = 31 * result + (skewbResult?.hashCode() ?: 0)
        result = 31 * result + (sq1Result?.hashCode() ?: 0)
        result = 31 * result + (bf4Result?.hashCode() ?: 0)
        result = 31 * result + (bf5Result?.hashCode() ?: 0)
        result = 31 * result + (mbf3Result?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + limit
        result = 31 * result + (created?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels each result by its JSON key rather than its field name, for example cube2= for
     * cube2Result.
     */
    override fun toString(): String {
        return "CompetitionModel(id=$id, status=$status, title=$title, number=$number, start=$start, end=$end, cube2=$cube2Result, cube3=$cube3Result, cube4=$cube4Result, cube5=$cube5Result, cube6=$cube6Result, cube7=$cube7Result, bf3=$bf3Result, fm3=$fm3Result, oh3=$oh3Result, clock=$clockResult, megaminx=$megaminxResult, beltadex=$beltadexResult, skewb=$skewbResult, sq1=$sq1Result, bf4=$bf4Result, bf5=$bf5Result, mbf3=$mbf3Result, items=$items, limit=$limit, created=$created)"
    }
}
