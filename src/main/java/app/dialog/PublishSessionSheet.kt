package app.dialog

import android.content.Context
import android.view.View
import app.core.AppConstants
import app.event.InputRange
import app.event.TextValidator
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.subscribeThemeDefault
import app.glide.composeLoadingWithContext
import app.migration.SessionManager
import app.session.AlgorithmCatalog
import app.storage.FailedToast
import app.theme.Theme
import com.milerix.app.R
import com.milerix.app.ui.algorithm.create.PublishSessionActivity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.sheet_publish_session.view.*

class PublishSessionSheet(context: Context, private val sessionId: String) :
    TitleDescriptionDialog(context,
        getStringRes(R.string.publish),
        getStringRes(R.string.release_title),
        getStringRes(R.string.describe_this_release), R.layout.sheet_publish_session) {

    override fun onConfirm() {
        val title = customView.title.text.toString()
        val description = customView.description.text.toString()
        // Only the title is checked here. An empty description still reaches the validator, whose
        // minimum is 1.
        if (title.isNotEmpty()) {
            // Title must be 1 to 24 characters and description 1 to 2000. Reduce collapses both
            // results into one emission, so createSession runs once rather than once per field.
            val disposable = Observable.merge(
                TextValidator.validate(title,
                    InputRange(getStringRes(R.string.title), 1, 24), 2),
                TextValidator.validate(description,
                    InputRange(getStringRes(R.string.description), 1, 2000), 0))
                .reduce(EmptyCombiner).toObservable()
                .catchErrorWithRetry(true)
                .flatMap { _ ->
                    AlgorithmCatalog.createSession(null, null, null, title, description)
                        .composeLoadingWithContext(customView.context)
                }
                .subscribe()
            // SessionManager holds the subscription, not this sheet.
            SessionManager.instance.disposables.add(disposable)
        } else {
            postEvent(FailedToast(getStringRes(R.string.input_title)))
        }
    }

    override fun onInitViews(view: View) = view.run {
        subscribeThemeDefault(action = MoreLinkStyler(this))
        // Hands the session id and the text typed so far to PublishSessionActivity under dataKey,
        // dataKey1 and dataKey2.
        more.setOnClickListener { _ ->
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, PublishSessionActivity::class.java, arrayOf(
                AppConstants.dataKey to sessionId,
                AppConstants.dataKey1 to title.text.toString(),
                AppConstants.dataKey2 to description.text.toString()))
        }
    }

    // Always reports false, so the sheet declares itself not cancelable.
    override fun isCancelable(): Boolean {
        return false
    }

    class MoreLinkStyler(private val view: View) : (Theme) -> Unit {

        override fun invoke(theme: Theme) {
            view.more.setTextColor(theme.accentColor)
            // The label is the more string followed by ">>>", drawn in the theme accent color.
            view.more.text = StringBuilder().append(getStringRes(R.string.more)).append(">>>").toString()
        }
    }

    object EmptyCombiner : BiFunction<String, String, String> {

        /**
         * Both values are discarded. Only the single emission from reduce matters, and flatMap
         * ignores it.
         */
        override fun apply(a: String, b: String): String = ""
    }
}
