/*
 * Browses external storage in a list dialog and hands the file the user taps to onFileSelected.
 * The init block shows the root listing. A tap on a folder calls navigateTo, which replaces
 * currentDir and entries and redraws the list. Entries are sorted by name, and folders are shown
 * with a trailing slash.
 */
package app.dialog

import android.content.Context
import android.os.Environment
import java.io.File
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.updateListItems

class FilePickerDialog(
    context: Context,
    internal val onFileSelected: (File) -> Unit
) {
    private class FileNameComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    private val rootDir: File = Environment.getExternalStorageDirectory()
    internal var currentDir: File = rootDir
    /**
     * listFiles yields null for an unreadable folder, and that becomes an empty list.
     */
    internal var entries: List<File> = rootDir.listFiles()?.sortedWith(FileNameComparator()) ?: emptyList()
    internal val dialog: com.afollestad.materialdialogs.MaterialDialog = com.afollestad.materialdialogs.MaterialDialog(context, com.afollestad.materialdialogs.ModalDialog)

    init {
        dialog.title(null, currentDir.name)
        dialog.listItems(
            null,
            entries.map { file ->
                if (file.isDirectory) "${file.name}/" else file.name
            },
            null,
            true,
            { _: com.afollestad.materialdialogs.MaterialDialog, index: Int, _: CharSequence ->
                val selected = entries[index]
                // A file closes the dialog before the callback runs. Anything else is treated as a
                // folder to open.
                if (selected.isFile) {
                    dialog.dismiss()
                    onFileSelected(selected)
                } else {
                    navigateTo(selected)
                }
            }

        )
        // Keeps the dialog open after a tap so that folder browsing can go on.
        dialog.noAutoDismiss()
    }

    internal fun navigateTo(file: File) {
        currentDir = file
        entries = currentDir.listFiles()?.sortedWith(FileNameComparator()) ?: emptyList()
        val names = entries.map { entry ->
            if (entry.isDirectory) "${entry.name}/" else entry.name
        }
        val rootSelected = currentDir.absolutePath == rootDir.absolutePath
        dialog.title(null, currentDir.name)
        // Only directories below the root get a ".." entry for going up
        dialog.updateListItems(
            null,
            if (rootSelected) {
                names
            } else {
                // Below the root, the shown list has one more item than entries, with ".." at
                // index 0. FileItemClickHandler receives rootSelected together with this picker.
                listOf("..") + names
            },
            null,
            FileItemClickHandler(this, rootSelected)
        )
    }
}
