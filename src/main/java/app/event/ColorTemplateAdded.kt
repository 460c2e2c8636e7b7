/*
 * A plain data event holding one id string, with no store interfaces.
 */
package app.event

data class ColorTemplateAdded(val id: String)
