package app.imagepicker

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

object PickerUtils {
    /**
     * Taken from the class name, so renaming the object changes the tag.
     */
    val TAG = PickerUtils::class.java.simpleName

    /**
     * The preview size used when an image's bounds cannot be read.
     */
    const val DEFAULT_SIZE = 1024

    /**
     * A file uri gives its own path. A content uri is looked up in the media DATA column, and
     * gives null when the row or the column is missing.
     */
    fun getFilePath(resolver: ContentResolver, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        return resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst()) it.getString(column) else null
        }
    }
}
