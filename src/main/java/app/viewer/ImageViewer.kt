/*
 * Shows a list of images as swipeable full-screen pages inside a black Dialog with no title.
 * ImageViewerDialog builds the dialog and its ViewPager when it is constructed. ImagePagerAdapter
 * creates each page on demand as a FrameLayout holding a fitted ImageView and a centered
 * indeterminate spinner, then hands both to the builder's ImageLoader to fill.
 */
package app.viewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A full-screen dialog paging through the builder's images, starting at its start position.
 */
class ImageViewer<T>(context: Context, builderData: ImageViewerBuilderData<T>) {
    val dialog = ImageViewerDialog(context, builderData)
}

class ImageViewerDialog<T>(context: Context, private val builderData: ImageViewerBuilderData<T>) {
    /**
     * Whether the viewer fades in when shown.
     */
    var animateOpen: Boolean = false
        set(value) {
            field = value
            dialog.window?.setWindowAnimations(if (value) android.R.style.Animation_Dialog else 0)
        }

    /**
     * Built once when the object is created, so startPosition and hideStatusBar are read only at
     * that moment.
     */
    val dialog: Dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        val pager = ViewPager(context)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = ImagePagerAdapter(builderData)
        // Set after the adapter, since ViewPager ignores currentItem while it has none.
        // Out-of-range values are clamped, so startPosition 5 with three images opens on index 2.
        pager.currentItem = builderData.startPosition
        setContentView(pager)
        if (!builderData.hideStatusBar) {
            // The fullscreen theme hides the status bar, and clearing this flag shows it again.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private class ImagePagerAdapter<T>(private val data: ImageViewerBuilderData<T>) : PagerAdapter() {
        override fun getCount(): Int = data.images.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FrameLayout(container.context)
            val imageView = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            val progressBar = ProgressBar(container.context).apply { isIndeterminate = true }
            page.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            page.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            // Runs each time a page is created, so a page that was destroyed after scrolling away
            // loads its image again when it returns.
            data.imageLoader.load(imageView, data.images[position], progressBar)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
