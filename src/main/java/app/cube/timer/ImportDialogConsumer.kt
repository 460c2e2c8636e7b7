/*
 * On each emission, opens a file picker whose chosen file goes to FileImportHandler, which reaches
 * the activity through this consumer.
 */
package app.cube.timer

import app.dialog.FilePickerDialog
import com.milerix.app.ui.person.setting.timer.ImportSolvesActivity

class ImportDialogConsumer<T>(val activity: ImportSolvesActivity) : io.reactivex.functions.Consumer<Any> {
    override fun accept(obj: Any) {
        FilePickerDialog(activity, FileImportHandler(this)).dialog.show()
    }
}
