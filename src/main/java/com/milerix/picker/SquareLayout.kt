/*
 * Always measures as a square: the height spec is replaced by an exact one equal to the width's
 * size, so a 300px-wide slot gets a height of 300px.
 */
package com.milerix.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

open class SquareLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

  override
  fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY))
  }
}
