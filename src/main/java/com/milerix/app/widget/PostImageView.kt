/*
 * Shows an image as a fixed square whose side comes from CellWidthProvider.DEFAULT, whatever size
 * the parent offers.
 */
package com.milerix.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.widget.CellWidthProvider

class PostImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * The lazy initializer runs once per view, on the first measure, and the result is reused for
     * all later passes.
     */
    private val size: Int by lazy(CellWidthProvider.DEFAULT)

    /**
     * The incoming specs are ignored. EXACTLY for both dimensions forces a size × size result.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        )
    }
}
