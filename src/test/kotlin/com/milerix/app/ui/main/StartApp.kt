/*
 * Starts MainActivity at the real date and collects RxJava errors that reach the global handler.
 * If the store has no session, it creates one. It then selects each bottom tab in turn, draws the
 * window into a bitmap saved as a PNG and prints the shown texts. Every step is followed by settle
 * so delayed work can run. Afterwards it prints every activity the main screen started, and
 * rethrows the first collected Rx error to fail the run. Native graphics mode and the fixed
 * qualifiers give the drawing real pixels and a fixed size.
 */
package com.milerix.app.ui.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.algorithm.dao.SessionStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README, "Start"): starts the app from its launcher intent, switches to each bottom tab, writes
 * target/screens/<tab>.png and prints the tab's visible texts. Run by `mvn -B test -Dtest=StartApp`; fails when the start throws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val errors = mutableListOf<Throwable>()
        // Errors are collected instead of thrown at once, so every tab is still captured before
        // the first error fails the run.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, startOnRealDate(app)).setup().get()
        settle()
        // A new user has no session: name one in the dialog the timer's title opens.
        if (SessionStore.findAllSorted().isEmpty()) {
            activity.findViewById<View>(R.id.session)!!.performClick()
            settle()
            // The session click must have shown a MaterialDialog; the cast fails otherwise.
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("3x3x3")
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            settle()
        }
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)!!
        // The path is relative to the working directory, so under Maven it lands in
        // target/screens. mkdirs leaves an existing folder as it is.
        val screens = File("target/screens").apply { mkdirs() }
        for (tab in listOf(R.id.timer, R.id.competition, R.id.feed, R.id.algorithm, R.id.me)) {
            navigation.findViewById<View>(tab)!!.performClick()
            settle()
            // The tab id's resource entry name, such as timer, becomes the PNG file name and the
            // printed label.
            val name = activity.resources.getResourceEntryName(tab)
            val root = activity.window.decorView
            // createBitmap throws if the decor view has zero width or height, so settle must
            // already have laid out the window.
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            // PNG is lossless, so the quality argument 100 has no effect. use closes the stream
            // after writing.
            File(screens, "$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== $name: " + texts(root).joinToString(" | "))
        }
        // generateSequence stops at the first null, so this drains every intent the main activity
        // has started, in order.
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { println("started: " + it.component?.className) }
        // Only the first error is thrown; any others collected are dropped.
        errors.firstOrNull()?.let { throw it }
    }

    /**
     * Each of five rounds advances the paused main looper by 300 ms, running what becomes due,
     * then sleeps 200 ms of real time for other threads. That is 1.5 s of looper time in all.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); Thread.sleep(200) }

    /**
     * Views that are not shown are skipped, together with all children of a hidden group. Newlines
     * become spaces so each tab prints on one line, and blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace('\n', ' '))
        else -> emptyList()
    }

    companion object {
        /** The launcher intent of the built manifest, with Robolectric's clock (1970) moved to the real date as on a device. */
        fun startOnRealDate(app: android.app.Application) =
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.also {
                // The clock is reset each time the intent is fetched, as a side effect of also.
                SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
            }
    }
}
