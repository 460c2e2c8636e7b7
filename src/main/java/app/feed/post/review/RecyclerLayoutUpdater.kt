/*
 * Runs after LayoutUpdateScheduler's 250 ms delay on the main thread to resize the picked-image
 * grid. It reads the adapter's image count, sets the container height for at most three rows of
 * three, and places the add tile in the next free cell or hides it.
 */
package app.feed.post.review

import android.view.View
import android.widget.RelativeLayout
import app.flow.dpToPx
import com.milerix.app.R
import com.milerix.app.ui.feed.post.PostContentFragment
import com.milerix.base.widget.DragDropSwipeRecyclerView

class RecyclerLayoutUpdater(val owner: LayoutUpdateScheduler) : Runnable {
    override fun run() {
        val fragment = owner.owner.fragment
        val recyclerView = fragment.`_$_findCachedViewById`(R.id.recyclerView) as DragDropSwipeRecyclerView
        // 当前已选择图片数量
        val count = (recyclerView.adapter as PostContentFragment.PostContentAdapter).imageCount()
        val recyclerLayout = fragment.`_$_findCachedViewById`(R.id.recyclerLayout) as RelativeLayout
        val params = recyclerLayout.layoutParams
        // 更新已选择图片布局高度
        val line = Math.ceil((count + 1) / 3.0).toInt().coerceAtMost(3)
        val newHeight = fragment.itemSize * line + 6.dpToPx() * 2
        params.height = newHeight
        recyclerLayout.layoutParams = params

        val addLayout = fragment.`_$_findCachedViewById`(R.id.addLayout) as RelativeLayout
        // 当已选择图片未大于8，更新选择图片的Add图标
        if (count < 9) {
            addLayout.visibility = View.VISIBLE
            val addParams = addLayout.layoutParams as RelativeLayout.LayoutParams
            // The count is also the add tile's cell index, so 4 images puts it at row 1, column 1.
            addParams.topMargin = fragment.itemSize * (count / 3)
            addParams.leftMargin = fragment.itemSize * (count % 3)
            addLayout.layoutParams = addParams
        } else {
            addLayout.visibility = View.GONE
        }
    }
}
