/*
 * Builds a dialog for naming a new session and choosing its puzzle type, and exposes it as an
 * Observable that creates the session when the user confirms. The constructor inflates and tints
 * the view and sets up the buttons. promptForSession then wires the type picker, shows the dialog
 * and turns positive clicks into a CreateSessionRequest. selectedType holds the chosen puzzle and
 * currentType the chosen sub type; updateTypeLabel reads both, and both are sent with the request.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.AccountStore
import app.data.api.session.CreateSessionRequest
import app.domain.account.SignUp
import app.domain.repository.SessionRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.box.Session
import common.dialog.DialogEvent
import common.dialog.DialogEventOnSubscribe
import app.flow.postEvent
import common.render
import common.setColor
import app.flow.getStringRes
import common.ui.ToastEvent
import common.ui.scramble.ScrambleNames
import io.reactivex.Observable

class AddSessionDialog(context: Context, item: String = "", type: Int? = null) {
    val itemName: String
    val allowedTypes: List<Int>
    val dialogView: View
    val dialog: MaterialDialog
    var selectedType: Int
    var currentType: Int

    init {
        itemName = item
        // With no fixed type, every puzzle index from 0 to 10 known to typeName is offered; a
        // given type limits the picker to that single entry.
        allowedTypes = if (type == null) {
            listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
        } else {
            listOf(type)
        }

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_add_session, null)
        // Defaults to 1, shown as 3x3x3. currentType starts equal to it, so no sub type appears in
        // the label.
        selectedType = type ?: 1
        currentType = selectedType
        render {
            dialogView.findViewById<EditText>(R.id.sessionName).setHintTextColor(secondaryTextColor)
            dialogView.findViewById<EditText>(R.id.sessionName).setTextColor(primaryTextColor)
            dialogView.findViewById<TextView>(R.id.sessionType).setTextColor(primaryTextColor)
            dialogView.findViewById<ImageView>(R.id.arrow).setColor(secondaryTextColor)
        }
        dialog = MaterialDialog(context).apply {
            title(R.string.add)
            // The dialog stays open after the positive button, so an empty name only raises a
            // toast; the dialog is dismissed once a session is emitted.
            noAutoDismiss()
            customView(view = dialogView, scrollable = false)
            positiveButton()
        }
        dialog.cancelOnTouchOutside(true)
        dialog.negativeButton { dialog.dismiss() }
    }

    /**
     * Records the sub type and relabels. If it equals selectedType, the plain puzzle name shows;
     * otherwise the sub type's name follows in parentheses. For example, selectedType 1 with type
     * 100 gives 3x3x3 followed by the name for 100 in brackets.
     */
    fun updateTypeLabel(type: Int) {
        currentType = type
        val subTypeName = ScrambleNames.getName(type)
        if (currentType == selectedType) {
            dialogView.findViewById<TextView>(R.id.sessionType).text = typeName(selectedType)
        } else {
            dialogView.findViewById<TextView>(R.id.sessionType).text = StringBuilder(typeName(selectedType)).append('(').append(subTypeName).append(')').toString()
        }
    }

    /**
     * Any index outside 0 to 10 yields an empty string.
     */
    private fun typeName(type: Int): String {
        return when (type) {
            0 -> "2x2x2"
            1 -> "3x3x3"
            2 -> "4x4x4"
            3 -> "5x5x5"
            4 -> "6x6x6"
            5 -> "7x7x7"
            6 -> "Beltadex"
            7 -> "Megaminx"
            8 -> "Square-1"
            9 -> "Skewb"
            10 -> "Clock"
            else -> ""
        }
    }

    fun promptForSession(): Observable<Session> {
        // Without an account, at most three sessions may be created
        if (AccountStore.user == null && SessionRepository.getSessions().size >= 3) {
            MaterialDialog(dialogView.context).show {
                message(R.string.register_create_session)
                positiveButton {
                    SignUp.start(view.context, IgnoreStringAction)
                }
            }
            // After the register prompt is shown, the caller gets a stream that completes without
            // a session.
            return Observable.empty()
        } else {
            // A single allowed type needs no picker, so no click listener is attached.
            if (allowedTypes.size == 1) {
                selectedType = allowedTypes[0]
                updateTypeLabel(selectedType)
            } else {
                // Each prompt resets the choice to 3x3x3 before the picker is used.
                selectedType = 1
                updateTypeLabel(selectedType)
                dialogView.findViewById<LinearLayout>(R.id.typeLayout).setOnClickListener { view ->
                    MaterialDialog(view.context).show {
                        listItems(items = allowedTypes.map(::typeName)) { _, index, _ ->
                            selectedType = allowedTypes[index]
                            updateTypeLabel(selectedType)
                            // Sub types offered for the chosen puzzle
                            val typeList = when (selectedType) {
                                0 -> listOf(0, 205, 206, 207)
                                1 -> listOf(1, 100, 101, 200, 201, 202, 203, 208, 209, 204)
                                else -> emptyList()
                            }
                            // Puzzles without sub types stop after the first list. Each sub list
                            // starts with the puzzle's own index, so choosing that entry restores
                            // the plain label.
                            if (typeList.isNotEmpty()) {
                                MaterialDialog(view.context).show {
                                    listItems(items = typeList.mapNotNull { ScrambleNames.getName(it) }) { _, subIndex, _ ->
                                        updateTypeLabel(typeList[subIndex])
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        dialog.show()
        // Each positive click reads the name field. Only a non-empty name sends the request,
        // carrying both puzzle and sub type, and the dialog closes when the request emits.
        return Observable.create(DialogEventOnSubscribe(dialog))
            .filter { it == DialogEvent.Positive }
            .flatMap {
                val name = dialog.getCustomView().findViewById<EditText>(R.id.sessionName).text.toString()
                if (name.isEmpty()) {
                    postEvent(ToastEvent(getStringRes(R.string.input_session_title)))
                    Observable.empty<Session>()
                } else {
                    CreateSessionRequest(dialogView.context, name, selectedType, currentType, false, allowedTypes.size > 1, itemName).execute()
                        .doOnNext { dialog.dismiss() }
                }
            }
    }
}
