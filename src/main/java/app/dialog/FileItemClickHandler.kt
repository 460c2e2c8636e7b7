package app.dialog

import java.io.File

class FileItemClickHandler(
    private val browser: FilePickerDialog,
    private val filesOnly: Boolean
) : (com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(
        dialog: com.afollestad.materialdialogs.MaterialDialog,
        which: Int,
        text: CharSequence
    ) {
        if (filesOnly) {
            // With filesOnly set there is no parent row, so which indexes entries directly.
            val file = browser.entries[which]
            if (file.isFile) {
                // The user clicked on a file
                browser.dialog.dismiss()
                browser.onFileSelected(file)
            } else {
                // The user clicked on a folder
                browser.navigateTo(file)
            }
        } else {
            // Without filesOnly, row 0 leads to the parent folder, so the entries are shifted down
            // by one.
            if (which == 0) {
                // The first item was clicked
                val dir = browser.currentDir
                browser.navigateTo(dir.parentFile)
            } else {
                val file = browser.entries[which - 1]
                if (file.isFile) {
                    // The user clicked on a file
                    browser.dialog.dismiss()
                    browser.onFileSelected(file)
                } else {
                    // The user clicked on a folder
                    browser.navigateTo(file)
                }
            }
        }
    }
}
