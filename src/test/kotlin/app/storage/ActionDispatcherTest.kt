/*
 * Under Robolectric, ActionDispatcher.versionCode - 1 is written to NoPenalty's preferences. Then
 * two launcher starts of MainActivity follow with no reset between them: the first must start
 * WhatNewActivity and the second must start nothing.
 */
package app.storage

import android.os.Looper
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import com.milerix.app.ui.person.setting.WhatNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After an upgrade from an older version, the launcher start opens what's new once, and not on the next start. */
@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {

    /**
     * Idling for two seconds of looper time also runs work posted with a delay, which a plain
     * idle() would leave in the queue.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

    @Test
    fun whatsNewOpensOnceAfterAnUpgrade() {
        assertEquals("1.34.0", RuntimeEnvironment.getApplication().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName })
        NoPenalty.instance.edit().run { putInt("987abe23", ActionDispatcher.versionCode - 1); editor.apply() }

        assertEquals(WhatNewActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)
        // A fresh shadow of the second activity is read, so only what that start itself launched
        // counts.
        assertNull(shadowOf(start()).nextStartedActivity)
    }
}
