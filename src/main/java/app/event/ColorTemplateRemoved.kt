/*
 * A plain data class holding a removed color template's id.
 */
package app.event

data class ColorTemplateRemoved(val id: String)
