/*
 * On click, finishes through ImagePicker.finishWithPath(null) only when something is selected.
 */
package com.milerix.picker

import android.view.View
import app.imagepicker.ImagePicker

object ClearSelectionListener : View.OnClickListener {
  override
  fun onClick(v: View) {
    if (!ImagePicker.selectedUris.isEmpty()) {
      ImagePicker.finishWithPath(null)
    }
  }
}
