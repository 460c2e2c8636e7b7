package com.milerix.picker

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import it.sephiroth.android.library.imagezoom.ImageViewTouch

class PreviewViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

  // a zoomed image keeps the swipe until it has reached its edge
  override
  /**
   * Returning true means the image consumes the horizontal drag and the pager does not change
   * page.
   */
  protected fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {

    if (v is ImageViewTouch) {
      val imageViewTouch = v as ImageViewTouch
      // ImageViewTouch.canScroll does this check with the view's own scroll rect: on a leftward
      // drag, the image keeps the swipe while its right edge still extends more than 1px past the
      // visible edge; otherwise while its left edge is more than 1px from the scroll rect's left.
      val ret = imageViewTouch.canScroll(dx)

      // If the image does not claim the drag, the pager's default check decides.
      return if (ret) ret else super.canScroll(v, checkV, dx, x, y)

    } else {
      return super.canScroll(v, checkV, dx, x, y)
    }
  }
}
