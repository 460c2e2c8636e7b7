/*
 * Takes every touch within the layout away from its children; the layout handles touches itself
 * only while ImagePicker.isPicking is false, and otherwise drops them.
 */
package com.milerix.picker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import app.imagepicker.ImagePicker

class InterceptRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

  override
  fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return true
  }

  override
  fun onTouchEvent(event: MotionEvent): Boolean {
    return if (ImagePicker.isPicking) false else super.onTouchEvent(event)
  }
}
