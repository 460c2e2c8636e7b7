package com.milerix.app.ui.main

import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The launcher's intent opens the main screen, whose five bottom tabs each open (at the real date, as on a device), and
 * loads no app-open ad while its Remote Config flag is off.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)!!
        assertEquals(5, navigation.menu.size())
        for (tab in listOf(R.id.competition, R.id.feed, R.id.algorithm, R.id.me, R.id.timer)) {
            navigation.findViewById<View>(tab)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, navigation.selectedItemId)
        }
        // Remote Config's "first_open" is off by default, so no app-open ad is loaded (a load logs its failure here).
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("AppOpenManager").map { it.msg })
    }
}
