/*
 * Handles a click in the image preview by mode: mode 0 closes the activity, and mode 1 adds or
 * removes the image on the current pager page in ImagePicker's selection.
 */
package com.milerix.picker

import android.view.View
import app.imagepicker.ImagePicker
import com.milerix.app.R

class ActionClickListener(private val mode: Int, private val activity: ImagePreviewActivity) : View.OnClickListener {

  override
  fun onClick(v: View) {
    when(mode) {
      0 -> activity.finish()
      1 -> {
        val models = activity.pickerState.currentModel().paths
        val model = models[activity.findViewById<PreviewViewPager>(R.id.viewPager).currentItem]
        // An image counts as selected when any pair's first element equals its Uri.
        if (ImagePicker.selectedUris.any { it.first == model }) {
          ImagePicker.removeSelected(model)
        }
        else {
          ImagePicker.addSelected(model)
        }
      }
      else -> throw NullPointerException()
    }
  }
}
