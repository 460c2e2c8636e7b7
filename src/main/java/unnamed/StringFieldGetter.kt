package unnamed

import app.ui.items2.ItemSettingTagModel

/**
 * The text fields of a tag row: field 0 is the name, field 1 the remark.
 */
object StringFieldGetter {
    val stringField0: (ItemSettingTagModel) -> String = { it.name }
    val stringField1: (ItemSettingTagModel) -> String = { it.remark }
}
