package app.flow.view.pager.listener

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager listener that passes each callback to the function given for it; null ones are skipped.
 */
class PageChangeListener(
    private val onPageScrolled: ((Int, Float, Int) -> Unit)?,
    private val onPageSelected: ((Int) -> Unit)?,
    private val onPageScrollStateChanged: ((Int) -> Unit)?
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }
}
