package unnamed

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timer's keypad: each key of the typed-time entry sends its text, or runs its action. */
@RunWith(RobolectricTestRunner::class)
class DigitKeyListenerTest {

    private fun press(id: Int, callback: Any) {
        val key = View(RuntimeEnvironment.getApplication())
        key.setOnClickListener(DigitKeyListener(id, callback))
        key.performClick()
    }

    @Test
    fun keysSendTheirTextAndActionKeysRunTheirAction() {
        val typed = mutableListOf<String>()
        val type: (String) -> Unit = { typed += it }
        // number0..number9 are ids 6..14 and 0, then the dot and colon keys
        for (id in listOf(6, 7, 8, 9, 10, 11, 12, 13, 14, 0, 1, 2)) press(id, type)
        assertEquals(listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", ":"), typed)

        var actions = 0
        press(4, { actions++ })
        press(5, { actions++ })
        assertEquals(2, actions)
    }
}
