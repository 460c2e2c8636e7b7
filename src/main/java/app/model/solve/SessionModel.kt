/*
 * Holds one session's full record: puzzle, training type, playground flag, linked algorithm
 * session, cases, platform and competitions, plus the versioning fields of the VersionedModel
 * contract. It exposes this record as a field map through reflectFields. Every property except id
 * is a var, so an instance can be edited in place before it is written. Created and updated
 * default to the device clock at construction, and version starts at 1. Equality, hashing and
 * toString each walk all fifteen properties in declaration order, so a new property must be added
 * to all three.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.VersionedModel
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

class SessionModel(
    @SerializedName("id") override val id: String,
    @SerializedName("title") var title: String,
    @SerializedName("puzzle") var puzzle: Int,
    @SerializedName("training_type") var trainingType: Int,
    @SerializedName("playground") var playground: Boolean,
    @SerializedName("deleted") override var deleted: Boolean = false,
    @SerializedName("algorithm_session_id") var algorithmSessionId: String = "",
    @SerializedName("session_description") var sessionDescription: String = "",
    @SerializedName("cases") private var cases: List<String> = emptyList(),
    @SerializedName("platform") var platform: Int = 0,
    @SerializedName("created") var created: Timestamp = Timestamp.now(),
    @SerializedName("updated") override var updated: Timestamp = Timestamp.now(),
    @SerializedName("version") override var version: Int = 1,
    @SerializedName("extra") private var extra: String = "",
    @SerializedName("competitions") var competitions: List<String> = emptyList()
): VersionedModel {
    /** The imported-session form: items are the session's competitions. */
    constructor(
        id: String, title: String, puzzle: Int, trainingType: Int, playground: Boolean, deleted: Boolean,
        algorithmSessionId: String, sessionDescription: String, cases: List<String>, platform: Int, items: List<String>
    ) : this(id, title, puzzle, trainingType, playground, deleted, algorithmSessionId, sessionDescription, cases, platform, competitions = items)

    /**
     * Returns false for every session, whatever its fields.
     */
    override fun isRestricted() = false

    /**
     * Returns whatever reflectFields builds from this instance and the optional pair, without
     * copying it into a new map.
     */
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, pair)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (puzzle != other.puzzle) return false
        if (trainingType != other.trainingType) return false
        if (playground != other.playground) return false
        if (deleted != other.deleted) return false
        if (algorithmSessionId != other.algorithmSessionId) return false
        if (sessionDescription != other.sessionDescription) return false
        if (cases != other.cases) return false
        if (platform != other.platform) return false
        if (created != other.created) return false
        // updated takes part in equality, so the same session touched at a different moment
        // compares unequal.
        if (updated != other.updated) return false
        if (version != other.version) return false
        if (extra != other.extra) return false
        if (competitions != other.competitions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + puzzle
        result = 31 * result + trainingType
        // Booleans contribute 1 for true and 0 for false, matching how Int fields such as puzzle
        // are added directly.
        result = 31 * result + (if (playground) 1 else 0)
        result = 31 * result + (if (deleted) 1 else 0)
        result = 31 * result + algorithmSessionId.hashCode()
        result = 31 * result + sessionDescription.hashCode()
        result = 31 * result + cases.hashCode()
        result = 31 * result + platform
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + version
        result = 31 * result + extra.hashCode()
        result = 31 * result + competitions.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("SessionModel(id=")
            append(id)
            append(", title=")
            append(title)
            append(", puzzle=")
            append(puzzle)
            // The log labels here and for the description read training and description, not the
            // property names trainingType and sessionDescription.
            append(", training=")
            append(trainingType)
            append(", playground=")
            append(playground)
            append(", deleted=")
            append(deleted)
            append(", algorithmSessionId=")
            append(algorithmSessionId)
            append(", description=")
            append(sessionDescription)
            append(", cases=")
            append(cases)
            append(", platform=")
            append(platform)
            append(", created=")
            append(created)
            append(", updated=")
            append(updated)
            append(", version=")
            append(version)
            append(", extra=")
            append(extra)
            append(", competitions=")
            append(competitions)
            append(")")
        }
    }


}
