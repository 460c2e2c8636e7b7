package app.domain

import android.content.Context
import android.graphics.drawable.Drawable
import app.event.ScrambleDrawableLoader
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * ScrambleDrawableLoader's scramble image for the given puzzle size and variant, as a Drawable.
 */
class ScrambleDrawableMapper(
    private val size: Int,
    private val variant: String,
    private val context: Context,
) : Function<Int, Observable<Drawable>> {
    override fun apply(t: Int): Observable<Drawable> =
        ScrambleDrawableLoader(size, variant, context).apply(t).ofType(Drawable::class.java)
}
