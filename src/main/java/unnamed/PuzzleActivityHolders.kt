package unnamed

import com.milerix.app.ui.algorithm.PuzzleActivity

/**
 * The practice screen as the holder its state listeners (PuzzleStateListener) read.
 */
class PuzzleActivityField(val activity: PuzzleActivity)

/**
 * The practice screen as the owner its Java actions (PuzzleUpdateAction) read.
 */
class _a(@JvmField val `this$0`: PuzzleActivity)
