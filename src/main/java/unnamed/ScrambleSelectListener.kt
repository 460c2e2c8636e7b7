/*
 * An Int callback that casts its holder to BaseTimerFragment in both modes. Mode 0 passes the
 * value straight to applyTimerState. Mode 1 treats it as a puzzle position, picks that puzzle's
 * ratio and sets the scramble image height to ratio times width. Any other mode throws
 * NullPointerException.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import app.flow.algorithm.AlgorithmCase2
import app.puzzle.algorithm.Case14Ratio
import app.flow.algorithm.Case15Ratio
import app.flow.algorithm.Case16Ratio
import app.flow.algorithm.Case17Ratio
import app.puzzle.algorithm.Case18Ratio
import app.flow.algorithm.IndexedCaseRatio
import app.solve.input.BaseTimerFragment
import com.milerix.app.R

// Mode 0 forwards the anim status to applyTimerState, mode 1 resizes the scramble image to the puzzle's ratio.
class ScrambleSelectListener(val mode: Int, val `$holder`: Any?): Function1<Int, Unit> {

    override operator fun invoke(position: Int) {
        when(mode) {
            0 -> (`$holder` as BaseTimerFragment<*>).applyTimerState(position)
            1 -> {
                // Positions 0 to 5 share IndexedCaseRatio; 6 to 10 map to fixed cases; any other
                // position leaves the image size unchanged.
                val _case: AlgorithmCase2? = when (position) {
                    // Each of these positions gets its own IndexedCaseRatio built from the
                    // position itself.
                    0, 1, 2, 3, 4, 5 -> IndexedCaseRatio(position)
                    6 -> Case15Ratio
                    7 -> Case14Ratio
                    8 -> Case16Ratio
                    9 -> Case17Ratio
                    10 -> Case18Ratio
                    else -> null
                }

                _case?.also {
                    val imageView = (`$holder` as BaseTimerFragment<*>).requireView().findViewById<ImageView>(R.id.scrambleImageView)
                    val layoutParams = imageView.layoutParams as ViewGroup.LayoutParams
                    // Height comes from the width declared in the layout params, not the measured
                    // width, so a width of 300 with ratio 0.5 gives height 150.
                    val width = layoutParams.width.toFloat()
                    layoutParams.height = (it.ratio * width).toInt()
                    // Assigning the params back to the view asks it to lay out again at the new
                    // height.
                    imageView.layoutParams = layoutParams
                }
            }
            else -> throw NullPointerException()
        }
    }
}
