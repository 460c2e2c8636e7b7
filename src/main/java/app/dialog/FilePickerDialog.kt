package app.dialog

import android.content.Context
import android.os.Environment
import java.io.File

class FilePickerDialog(
    context: Context,
    private val onFileSelected: (File) -> Unit
) {
    /**
     * Plain String order, so uppercase names sort before lowercase ones.
     */
    private class FileNameComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    private val rootDir: File = Environment.getExternalStorageDirectory()
    private var currentDir: File = rootDir
    /**
     * listFiles() returns null for an unreadable directory, and that becomes an empty list.
     */
    private var entries: List<File> = rootDir.listFiles()?.sortedWith(FileNameComparator()) ?: emptyList()
    private val dialog: d.a.a.e = d.a.a.e(context, d.a.a.a.a)

    init {
        dialog.k(null, currentDir.name)
        d.a.a.m.g.p(
            dialog,
            null,
            entries.map { file ->
                if (file.isDirectory) "${file.name}/" else file.name
            },
            null,
            false,
            { _: d.a.a.e, index: Int, _: CharSequence ->
                val selected = entries[index]
                // The first listing is the root, which has no ".." row, so index maps straight
                // onto entries. Files close the dialog and are reported, while directories reload
                // the list in place.
                if (selected.isFile) {
                    dialog.dismiss()
                    onFileSelected(selected)
                } else {
                    navigateTo(selected)
                }
            },
            12
        )
        dialog.e = false
    }

    private fun navigateTo(file: File) {
        currentDir = file
        entries = currentDir.listFiles()?.sortedWith(FileNameComparator()) ?: emptyList()
        val names = entries.map { entry ->
            if (entry.isDirectory) "${entry.name}/" else entry.name
        }
        // Paths are compared as absolute paths, so a different File object for the root still
        // counts as the root.
        val rootSelected = currentDir.absolutePath == rootDir.absolutePath
        dialog.k(null, currentDir.name)
        // Only directories below the root get a ".." entry for going up
        d.a.a.m.g.t(
            dialog,
            null,
            if (rootSelected) {
                names
            } else {
                listOf("..") + names
            },
            null,
            FileItemClickHandler(this, rootSelected)
        )
    }
}
