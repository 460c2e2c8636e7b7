package app.testing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

private fun View.name() = if (id == View.NO_ID) javaClass.simpleName else resources.getResourceEntryName(id)

/** The image a visible control shows (its resource id): fails when the control is hidden or shows no image. */
fun shownImage(view: View?): Int {
    val image = view as? ImageView ?: error("not an image: $view")
    assertEquals("${image.name()} is not visible", View.VISIBLE, image.visibility)
    val drawable = image.drawable
    assertNotNull("${image.name()} shows no image", drawable)
    assertTrue("${image.name()}'s image has no size", drawable!!.intrinsicWidth > 0 && drawable.intrinsicHeight > 0)
    return shadowOf(drawable).createdFromResId
}

/** The word a visible control shows: fails when the control is hidden or blank. */
fun shownWord(view: View?): String {
    val text = view as? TextView ?: error("not a text: $view")
    assertEquals("${text.name()} is not visible", View.VISIBLE, text.visibility)
    assertTrue("${text.name()} shows no word", text.text.isNotBlank())
    return text.text.toString()
}
