/*
 * Measures its children in a square by turning the width it is given into an exact height of the
 * same size.
 */
package com.milerix.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class SquareLayout : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the width spec's size is kept, as an EXACTLY height spec. A width of 300 px gives a
        // 300 by 300 layout.
        val length = MeasureSpec.getSize(widthMeasureSpec)
        val length2 = MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, length2)
    }
}
