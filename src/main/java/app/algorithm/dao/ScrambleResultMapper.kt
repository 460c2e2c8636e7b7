/*
 * Wraps a generated scramble string in a ScrambleModel, deriving its eigenvalues from the codec
 * that matches the type.
 */
package app.algorithm.dao

import app.cube.cmll.PhoneticCodec
import app.cube.cmll.CmllPuzzleType
import app.cube.cmll.CollScrambler
import app.cube.cmll.CubeCodecImpl
import app.cube.cmll.DefaultSessionScheme
import app.cube.cmll.OllPatterns
import app.cube.cmll.PllScrambler
import app.cube.cmll.ShuffleCodec
import app.cube.cmll.SquareOneCaseScrambler
import app.cube.cmll.WcaScrambler
import io.reactivex.functions.Function

internal class ScrambleResultMapper(private val type: Int?) : Function<String, ScrambleModel> {
    override fun apply(t: String): ScrambleModel = when (val value = type)  {
        // Without a type, the eigenvalues are an empty string.
        null -> ScrambleModel(t, "")
        else -> ScrambleModel(t, when (value) {
            200 -> PhoneticCodec
            201 -> OllPatterns
            202 -> PllScrambler
            203 -> CollScrambler
            204 -> CmllPuzzleType
            205 -> CubeCodecImpl
            206 -> ShuffleCodec
            207 -> DefaultSessionScheme
            208 -> WcaScrambler
            209 -> SquareOneCaseScrambler
            else -> null
        }?.unscramble(t).orEmpty())
    }

}
