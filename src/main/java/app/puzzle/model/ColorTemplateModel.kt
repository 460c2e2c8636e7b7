package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.VersionedModel
import com.google.firebase.Timestamp

/**
 * The template for coloring a puzzle.
 * */
data class ColorTemplateModel(
    @com.google.gson.annotations.SerializedName("id")                     override val id: String,
    /** The id of the user of this template */
    @com.google.gson.annotations.SerializedName("user_id")                val userId: String,
    /** The puzzle identifier */
    @com.google.gson.annotations.SerializedName("puzzle")                 val puzzle: Int,
    /** The name of this template */
    @com.google.gson.annotations.SerializedName("name")                   val name: String,
    /** The description of this template */
    @com.google.gson.annotations.SerializedName("template_description")   val templateDescription: String,
    /** The serialization of this template */
    @com.google.gson.annotations.SerializedName("serialization")          val serialization: String,
    /** The indicator whether this data is deleted */
    @com.google.gson.annotations.SerializedName("deleted")                override val deleted: Boolean = false,
    /** The version of this item */
    @com.google.gson.annotations.SerializedName("version")                override val version: Int = 0,
    /** The [Timestamp] when this item is last updated */
    @com.google.gson.annotations.SerializedName("updated")                override val updated: Timestamp = Timestamp.now(),
    /** The [Timestamp] when this item is created */
    @com.google.gson.annotations.SerializedName("created")                val created: Timestamp = Timestamp.now(),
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
    override fun toMap(entry: Pair<String, Any>?) = this.reflectFields(entry)

}
