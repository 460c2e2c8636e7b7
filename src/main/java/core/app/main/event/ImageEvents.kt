package core.app.main.event

import android.view.View
import app.store2.Mutation
import app.store2.ViewAction

/**
 * A picked image was clicked: its file path, its view and its position in the list.
 */
data class ImageClick(val path: String, val view: View, val position: Int)

/**
 * Removes the picked image with this file path.
 */
data class RemoveImages(val path: String) : Mutation, ViewAction
