/*
 * Mutable state for one tag row. It is compared by value, so a changed colour, name or remark
 * makes an unequal state. Only id is fixed after construction.
 */
package app.ui.items2

import app.store2.ViewModelState

class ItemSettingTagModel(val id: String, var color: Int, var name: String, var remark: String) : ViewModelState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemSettingTagModel) return false

        if (id != other.id) return false
        if (color != other.color) return false
        if (name != other.name) return false
        if (remark != other.remark) return false

        return true
    }

    /**
     * All four fields feed the hash, using the usual multiply-by-31 chain, with color added as a
     * raw int. Because color, name and remark are var, changing one while the object is a hash set
     * element or map key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + color
        result = 31 * result + name.hashCode()
        result = 31 * result + remark.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("ItemSettingTagModel(id=").append(id)
                .append(", color=").append(color)
                .append(", name=").append(name)
                .append(", remark=").append(remark)
                .append(")")
        }
    }


}
