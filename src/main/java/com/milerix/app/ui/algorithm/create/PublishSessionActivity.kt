/*
 * Lets the owner of an algorithm session fill in and submit a publish request. initData looks the
 * session up by the id in the intent and closes the screen if the session is missing or belongs to
 * another user. It then fills the title from the stored record, the description from cached and
 * then live request data, and the two release fields from further intent extras. Choosing a menu
 * item validates all four fields, then calls createSession and closes the screen on success.
 */
package com.milerix.app.ui.algorithm.create

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import app.core.AppConstants
import app.migration.SessionManager
import app.algorithm.sync.AlgorithmSessionRequest
import app.event.InputRange
import app.event.Setting
import app.session.AlgorithmCatalog
import app.algorithm.dao.AlgorithmSessionDao
import base.shared.app.data.validate
import base.shared.app.rx.composeLoadingWithDefault
import app.puzzle.model.AlgorithmSessionModel
import app.flow.catchErrorWithRetry
import base.shared.ui.config.read
import base.shared.ui.createSolidDrawable
import base.shared.ui.dpToPx
import app.flow.getStringRes
import base.shared.ui.setCheckBoxAccentColor
import app.flow.subscribeThemeDefault
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity
import kotlinx.android.synthetic.main.activity_publish_session.*
import io.reactivex.Observable

/** Activity for publishing an algorithm session. */
class PublishSessionActivity : EmptyBaseActivity() {

    override val layoutId: Int = R.layout.activity_publish_session

    /**
     * Read from the intent on first access; it is the key for both the DAO lookup and the data
     * request.
     */
    private val sessionId by lazy { intent.getStringExtra(AppConstants.dataKey) }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Field texts are captured once at tap time; the request below uses these snapshots, not
        // later edits.
        val name = findViewById<EditText>(R.id.sessionTitle).text.toString()
        val description = findViewById<EditText>(R.id.description).text.toString()
        val version = findViewById<EditText>(R.id.version).text.toString()
        val versionDetailDescription = findViewById<EditText>(R.id.versionDescription).text.toString()
        // Each field is checked against its length range: title and release title 1 to 24
        // characters, the two descriptions 1 to 2000. reduce folds every emitted result into one
        // value, so createSession runs at most once, and not at all if nothing was emitted.
        val token = Observable.merge(
            name.validate(InputRange(getStringRes(R.string.title), 1, 24), 2),
            description.validate(InputRange(getStringRes(R.string.description), 1, 2000), 0),
            version.validate(InputRange(getStringRes(R.string.release_title), 1, 24), 2),
            versionDetailDescription.validate(InputRange(getStringRes(R.string.describe_this_release), 1, 2000), 0)
        ).reduce(StringPairCombiner.combiner).toObservable().flatMap({
            // The public flag is true when the box is ticked and null otherwise, so an unticked
            // box sends null rather than false.
            AlgorithmCatalog.createSession(name, description, checkBox.takeIf { checkBox.isChecked }?.isChecked, version, versionDetailDescription)
                .composeLoadingWithDefault()
        }, false, Int.MAX_VALUE).catchErrorWithRetry(true).subscribe({
            finish()
        })
        disposables.add(token)
        return super.onOptionsItemSelected(item)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setToolbarTitle(getStringRes(R.string.publish))
        // Recolors the four text fields, the label and the checkbox from the lambda's receiver,
        // which supplies the divider, text and accent colors.
        subscribeThemeDefault(action = { val it = this;
            sessionTitle.background = createSolidDrawable(it.dividerColor, 2.dpToPx)
            findViewById<EditText>(R.id.description).background = createSolidDrawable(it.dividerColor, 2.dpToPx)
            findViewById<EditText>(R.id.version).background = createSolidDrawable(it.dividerColor, 2.dpToPx)
            findViewById<EditText>(R.id.versionDescription).background = createSolidDrawable(it.dividerColor, 2.dpToPx)
            sessionTitle.setTextColor(it.primaryTextColor)
            findViewById<EditText>(R.id.description).setTextColor(it.primaryTextColor)
            findViewById<EditText>(R.id.version).setTextColor(it.primaryTextColor)
            findViewById<EditText>(R.id.versionDescription).setTextColor(it.primaryTextColor)
            publicText.setTextColor(it.primaryTextColor)
            findViewById<AppCompatCheckBox>(R.id.checkBox).apply {
                setCheckBoxAccentColor(this, it.accentColor)
            }
        })
        // A missing record ends the screen through the elvis branch below; a record owned by
        // another user ends it here, and return skips all binding.
        AlgorithmSessionDao.findById(sessionId)?.let {
            if (it.userId != SessionManager.userId) {
                finish()
                return
            }
            //request for the session's data
            val dataRequest = AlgorithmSessionRequest(sessionId)
            //bind session name
            sessionTitle.setText(it.name)
            //bind session description from cache
            findViewById<EditText>(R.id.description).setText((dataRequest.getCachedData() as AlgorithmSessionModel?)?.description ?: "")
            findViewById<EditText>(R.id.version).setText(intent.getStringExtra(AppConstants.dataKey1).orEmpty())
            findViewById<EditText>(R.id.versionDescription).setText(intent.getStringExtra(AppConstants.dataKey2).orEmpty())
            //observe session data
            val token = dataRequest.observe().subscribe({ data ->
                //bind updated description
                findViewById<EditText>(R.id.description).setText((data as AlgorithmSessionModel).description)
            })
            disposables.add(token)
            // The public option is offered only for sessions that are not yet public.
            if (it.isPublic) {
                publicText.visibility = View.GONE
                findViewById<AppCompatCheckBox>(R.id.checkBox).visibility = View.GONE
            } else {
                publicText.visibility = View.VISIBLE
                findViewById<AppCompatCheckBox>(R.id.checkBox).visibility = View.VISIBLE
            }
            findViewById<AppCompatCheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && Setting.reminderSetting.prefs.read()) {
                    MaterialDialog(this).show {
                        title(R.string.tips)
                        message(R.string.public_session_tips)
                        checkBoxPrompt(res = R.string.do_not_remind_again, onToggle = ReminderToggle.reminderToggle)
                        positiveButton(click = NoOpDialogAction.noOpAction)
                    }
                }
            }
        } ?: finish()
    }

}
