package app.algorithmlist

import android.view.View
import app.feed.rx.ScreenUtils
import com.milerix.app.R

// Shifts the proficiency bar left by the part of the screen width that the percentage has not reached.
internal fun proficiencyTranslator(root: View): (Int) -> Unit = {
    val offset = ScreenUtils.screenWidth() - ScreenUtils.screenWidth() * it / 100
    val proficiency = root.findViewById<View>(R.id.proficiency)
    proficiency.translationX = -offset.toFloat() - ScreenUtils.screenWidth() / 2
}
