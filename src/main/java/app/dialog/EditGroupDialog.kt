/*
 * Lets the user rename a custom group and change its remark in a title-and-description sheet. show
 * fills both fields from the matching group in AlgorithmCatalog. onConfirm first validates both
 * texts. If no other non-deleted group already has the new name, it updates the group in place,
 * stores it in groupsById and posts SaveCustomGroup. Otherwise it posts a name-exists toast and
 * keeps the sheet open.
 */
package app.dialog

import android.content.Context
import android.widget.EditText
import app.event.InputRange
import app.event.SaveCustomGroup
import app.event.TextValidator
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.flow.postEvent
import app.session.AlgorithmCatalog
import app.session.instance
import app.storage.FailedToast
import com.milerix.app.R

class EditGroupDialog(
    context: Context,
    private val groupId: String
) : TitleDescriptionDialog(
    context,
    getStringRes(R.string.edit),
    getStringRes(R.string.group),
    getStringRes(R.string.remark)
) {
    override fun show() {
        AlgorithmCatalog.instance.also {
            val group = AlgorithmCatalog.groups.firstOrNull { v -> v.key == groupId }
            // An unknown groupId means the sheet is never shown.
            if (group != null) {
                customView.findViewById<EditText>(R.id.title).setText(group.name)
                customView.findViewById<EditText>(R.id.description).setText(group.remark)
                super.show()
            }
        }
    }

    override fun onConfirm() {
        val name = customView.findViewById<EditText>(R.id.title).text.toString()
        val remark = customView.findViewById<EditText>(R.id.description).text.toString()
        // zip emits only after both validators emit, using ranges of 0 to 24 for the name and 0 to
        // 40 for the remark. The subscriber then works from the name and remark read above, not
        // from the zipped value.
        eventBus.add(
            io.reactivex.Observable.zip(
                TextValidator.validate(name, InputRange(getStringRes(R.string.group), 0, 24), 2),
                TextValidator.validate(
                    remark,
                    InputRange(getStringRes(R.string.remark), 0, 40),
                    0
                ),
                io.reactivex.functions.BiFunction<String, String, String> { checkedName, _ -> checkedName }
            )
                .catchErrorWithRetry(true)
                .subscribe(
                    { _: String ->
                        var editSuccess = false
                        // The group is looked up again at confirm time rather than reused from
                        // show.
                        val editGroup = AlgorithmCatalog.instance.findGroup(groupId)
                        // The name match is exact and case-sensitive, and a match on this same
                        // group or a deleted one still counts as free.
                        val olderNameGroup = AlgorithmCatalog.groups.firstOrNull { group -> group.name == name && !group.deleted }
                        if (editGroup != null) {
                            // Example: saving group A under its current name finds A itself as
                            // olderNameGroup, and the key check lets the edit through.
                            if (olderNameGroup == null || olderNameGroup.key == groupId) {
                                editGroup.name = name
                                editGroup.remark = remark
                                AlgorithmCatalog.groupsById[groupId] = editGroup
                                postEvent(SaveCustomGroup(editGroup))
                                editSuccess = true
                            }
                        }

                        // A group that has vanished since show also ends up here and gets the
                        // name-exists toast.
                        if (editSuccess) {
                            dialog.dismiss()
                        } else {
                            postEvent(FailedToast(getStringRes(R.string.group_name_exits)))
                        }
                    })
        )
    }
}
