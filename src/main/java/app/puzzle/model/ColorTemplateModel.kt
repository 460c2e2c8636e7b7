package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.VersionedModel
import com.google.firebase.Timestamp

/**
 * The template for coloring a puzzle.
 * */
data class ColorTemplateModel(
    @d.i.g.r.b("id")                     override val id: String,
    /** The id of the user of this template */
    @d.i.g.r.b("user_id")                val userId: String,
    /** The puzzle identifier */
    @d.i.g.r.b("puzzle")                 val puzzle: Int,
    /** The name of this template */
    @d.i.g.r.b("name")                   val name: String,
    /** The description of this template */
    @d.i.g.r.b("template_description")   val templateDescription: String,
    /** The serialization of this template */
    @d.i.g.r.b("serialization")          val serialization: String,
    /** The indicator whether this data is deleted */
    @d.i.g.r.b("deleted")                override val deleted: Boolean = false,
    /** The version of this item */
    @d.i.g.r.b("version")                override val version: Int = 0,
    /** The [Timestamp] when this item is last updated */
    @d.i.g.r.b("updated")                override val updated: Timestamp = Timestamp.now(),
    /** The [Timestamp] when this item is created */
    @d.i.g.r.b("created")                val created: Timestamp = Timestamp.now(),
) : VersionedModel {
    /**
     * Always false for this model. The updated and created defaults each call Timestamp.now()
     * separately for each instance, so two defaulted timestamps can differ slightly.
     */
    override fun isRestricted() = false

    /**
     * The map comes from reflectFields on this instance; entry, possibly null, is passed through
     * unchanged.
     */
    override fun toMap(entry: Pair<String, Any>?) = reflectFields(this, entry)

}
