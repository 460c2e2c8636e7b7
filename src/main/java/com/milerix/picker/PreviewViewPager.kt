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
      val baseRect = imageViewTouch.getBitmapRect()
      imageViewTouch.m(baseRect, imageViewTouch.y)

      val mImageRect = Rect()
      imageViewTouch.getGlobalVisibleRect(mImageRect)
      var ret = false

      if (baseRect != null) {
        if (baseRect.right >= mImageRect.right && dx < 0) {
          // On a leftward drag, the image keeps the swipe while its right edge still extends more
          // than 1px past the visible edge.
          ret = Math.abs(baseRect.right - mImageRect.right) > 1f
        } else {
          ret = Math.abs(baseRect.left - imageViewTouch.y.left) > 1f
        }
      }

      // If the image does not claim the drag, the pager's default check decides.
      return if (ret) ret else super.canScroll(v, checkV, dx, x, y)

    } else {
      return super.canScroll(v, checkV, dx, x, y)
    }
  }
}
