/*
 * Toggle model for the Beltadex colour setting. It passes enabled to ColorItemModel and adds no
 * members.
 */
package app.ui.items2

class BeltadexColorSettingToggle(enabled: Boolean): ColorItemModel(enabled)
