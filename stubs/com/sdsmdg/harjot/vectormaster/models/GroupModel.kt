// Stand-in for VectorMaster's GroupModel (com.sdsmdg.harjot.vectormaster.models), which is not
// served: one <group> of a vector drawable with its paths and sub-groups in document order.
package com.sdsmdg.harjot.vectormaster.models

import android.graphics.Canvas

class GroupModel(val name: String?) {
    val pathModels = ArrayList<PathModel>()
    val groupModels = ArrayList<GroupModel>()
    var translateX = 0f
    var translateY = 0f
    var rotation = 0f
    var pivotX = 0f
    var pivotY = 0f
    var scaleX = 1f
    var scaleY = 1f

    fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.translate(translateX + pivotX, translateY + pivotY)
        canvas.rotate(rotation)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-pivotX, -pivotY)
        // Paths and groups are drawn in the order they were declared.
        for (child in children) {
            when (child) {
                is PathModel -> child.draw(canvas)
                is GroupModel -> child.draw(canvas)
            }
        }
        canvas.restoreToCount(save)
    }

    internal val children = ArrayList<Any>()

    fun getPathModelByName(name: String): PathModel? =
        pathModels.firstOrNull { it.name == name } ?: groupModels.firstNotNullOfOrNull { it.getPathModelByName(name) }

    fun getGroupModelByName(name: String): GroupModel? =
        groupModels.firstOrNull { it.name == name } ?: groupModels.firstNotNullOfOrNull { it.getGroupModelByName(name) }
}
