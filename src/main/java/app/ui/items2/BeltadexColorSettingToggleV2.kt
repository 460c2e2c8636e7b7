/*
 * Second Beltadex toggle model. It only forwards enabled to ColorItemModel and adds no members.
 */
package app.ui.items2

class BeltadexColorSettingToggleV2(enabled: Boolean): ColorItemModel(enabled)
