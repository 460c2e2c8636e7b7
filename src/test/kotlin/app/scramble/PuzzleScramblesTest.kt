package app.scramble

import android.graphics.drawable.Drawable
import app.algorithm.dao.ScrambleRepository
import app.clock.algorithm.ClockBoard
import app.clock.algorithm.ClockLShape
import app.clock.algorithm.ClockRShape
import app.event.ScrambleDrawableLoader
import app.cube.model2.CubeStructure
import app.cube.model2.SliceBase
import d.b.d.a.p0.cube.CubeSurfaceView
import app.puzzle.algorithm.AlgorithmParser
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each puzzle the session picker offers (but Skewb and Clock, whose move names are hidden) and the
 * 3x3 cross subset get a scramble from the timer's repository that parses to turns, and its image.
 */
@RunWith(RobolectricTestRunner::class)
class PuzzleScramblesTest {

    @Test
    fun eachPuzzleGetsAScrambleAndItsImage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        for ((type, subType) in (0..8).map { it to null } + (1 to 100)) {
            val scramble = ScrambleRepository.generateScramble(type, subType).blockingFirst().scramble
            assertTrue("$type: $scramble", AlgorithmParser.parse(type, scramble).isNotEmpty())
            val image = ScrambleDrawableLoader(type, scramble, activity).apply(0).blockingFirst()
            assertTrue("$type", image is Drawable)
        }
    }

    /** A middle up-layer move turns the inner layer next to U, not the one next to F. */
    @Test
    fun aMiddleUpMoveTurnsTheUpSlice() {
        assertEquals("2U", (AlgorithmParser.parse(2, "MU").single() as SliceBase).notation())
    }

    /** On the clock's second side L turns that side's left column, which lies behind the first side's right one. */
    @Test
    fun aSecondSideClockTurnMovesItsOwnColumn() {
        val left = ClockBoard().apply { apply(ClockLShape(1)) }.faces()[1].degrees
        val right = ClockBoard().apply { apply(ClockRShape(1)) }.faces()[1].degrees
        assertEquals(listOf(0, 1, 1, 0, 1, 1, 0, 1, 1) to listOf(1, 1, 0, 1, 1, 0, 1, 1, 0), left to right)
    }

    /** In a 5x5's surface picture the middle side piece (index 2, like 3x3's index 1) keeps a whole piece's width. */
    @Test
    fun aFiveCubesMiddleSidePieceIsWhole() {
        val view = CubeSurfaceView(RuntimeEnvironment.getApplication(), CubeStructure(5), 480, emptyList(), emptyList())
        assertEquals(10f, view.offsetAt(2, 10f, 4f), 0f)
    }
}
