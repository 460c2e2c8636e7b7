package app.dialog

import app.event.Setting
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.widget.InterceptLinearLayout
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Whether the layout takes the touches of its children (its intercept flag).
 */
var InterceptLinearLayout.isIntercept: Boolean
    get() = intercept
    set(value) {
        intercept = value
    }

/**
 * The dialog's negative button with its default (cancel) label and the given click handler.
 */
fun MaterialDialog.g(click: (MaterialDialog) -> Unit): MaterialDialog = negativeButton(null, null, click)

/**
 * The stored algorithm-set counters; count is the number of the user's private sets.
 */
object AlgorithmSetSettings {
    val count get() = Setting.sessionCount
}

val Setting.Companion.algorithmSets: AlgorithmSetSettings
    get() = AlgorithmSetSettings

/**
 * Starts a publish flow at once with Unit, where no ad comes first.
 */
fun Unit.ok(): Single<Unit> = Single.just(this)

// The publish steps of PublishSheet: check the fields, create the set, then open it for editing.
typealias PrepareAlgorithmSet = FieldValidator

typealias PublishAlgorithmSet = TitleRequestMapper

typealias AfterSuccessGoToManage = EditSessionConsumer

/**
 * The checked fields come as [title, description]; the title goes on (the publish step builds the
 * set from the sheet's own values).
 */
object MapAlgorithmSet : io.reactivex.functions.Function<List<String>, String> {
    override fun apply(fields: List<String>): String = fields.first()
}

fun Disposable.putInCase(disposables: CompositeDisposable) = disposables.add(this)
