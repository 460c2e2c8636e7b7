/*
 * Runs the image picker end to end under Robolectric against a fake media-store provider. The test
 * writes two small PNG files and the provider serves them from the shared companion list. The test
 * then resets every setting on the ImagePicker object and opens the picker, the preview it starts,
 * and both preview pages before applying. The onPicked callback must receive one path per image,
 * and each file must have the same size as its source, in order.
 */
package com.milerix.picker

import app.testing.idleUntil
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.imagepicker.ImagePicker
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Two images made here stand in the device's media store; the picker lists them, both are checked
 * on the preview, and applying hands copies of both to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePickTest {

    /** The device's media store, holding the images the test makes. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * A URI ending in media gets a listing of all files; any other URI gets only the row whose
         * id matches its last segment. Ids are 1-based positions in files, and date_added drops by
         * one per file, 100 then 99, so the first file is the newest.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val cursor = MatrixCursor(arrayOf("_id", "bucket_id", "bucket_display_name", "_data", "date_added", "_display_name"))
            files.forEachIndexed { i, file ->
                if (uri.lastPathSegment == "media" || uri.lastPathSegment == "${i + 1}")
                    cursor.addRow(arrayOf(i + 1L, "cam", "Camera", file.path, 100L - i, file.name))
            }
            return cursor
        }
        /**
         * The last path segment is read as that 1-based id, so a URI ending in 2 opens the second
         * file. A segment that is not a number throws NumberFormatException.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * Robolectric creates the provider itself, so the files live in the companion: the test
         * fills the list and the provider reads it.
         */
        val files = mutableListOf<File>()
    }

    @Test
    fun twoImagesArePickedPreviewedAndReturned() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val context = RuntimeEnvironment.getApplication()
        files.clear()
        for ((i, color) in listOf(0xFFCC3333.toInt(), 0xFF3333CC.toInt()).withIndex()) {
            val file = File(context.filesDir, "photo$i.png")
            // Each image is an 8 by 8 block of one colour (64 pixels), so the two files differ in
            // content.
            file.outputStream().use { Bitmap.createBitmap(IntArray(64) { color }, 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            files.add(file)
        }
        // Registered under the media authority so that the picker's media-store queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        var picked: List<String>? = null
        // The picker's settings are one object that outlives a pick: set them all, as a caller does.
        ImagePicker.count = 2
        ImagePicker.cropEnabled = true
        ImagePicker.isPicking = false
        ImagePicker.showVideo = false
        // Cleared so that nothing selected by an earlier pick counts toward the two selections
        // expected below.
        ImagePicker.selectedUris.clear()
        ImagePicker.onPicked = { picked = it }

        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, Intent(context, ImagePickerActivity::class.java)).setup().visible().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Loading is asynchronous, so the test waits until the grid holds both images plus one
        // further item.
        idleUntil { grid.adapter!!.itemCount == 3 }
        // The grid is sized by hand so that it lays out rows and a view holder exists at position
        // 1.
        grid.measure(0, 0); grid.layout(0, 0, 480, 1600)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, shadowOf(picker).nextStartedActivity).setup().visible().get()
        // Toggles the check on the page shown first. The test then moves the pager to page 1 and
        // toggles again, giving two selections.
        preview.findViewById<View>(R.id.checkBoxLayout)!!.performClick()
        preview.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        preview.findViewById<View>(R.id.checkBoxLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ImagePicker.selectedUris.size)
        preview.findViewById<View>(R.id.apply)!!.performClick()
        // Applying calls onPicked and finishes both screens asynchronously, so the test waits for
        // all three.
        idleUntil { picked != null && picker.isFinishing && preview.isFinishing }
        // Results are compared with the sources by file size, in the order the files were made.
        assertEquals(files.map { it.length() }, picked!!.map { File(it).length() })
    }
}
