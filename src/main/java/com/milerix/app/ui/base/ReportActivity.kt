/*
 * Lets a user report an item by ticking reasons and writing a note. The item id and report type
 * come from the launching intent and are read lazily on first use; start routes the launch through
 * checkUser. The menu's report action collects the checked reasons' strings and the text, then
 * sends them for the current user and closes the screen on success. Text colours follow the theme,
 * and views come from an id cache.
 */
package com.milerix.app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatCheckBox
import com.milerix.app.R
import app.core.AppConstants
import app.solve.input.ReportLauncher
import app.core.main.feature.account.checkUser
import app.core.util.applyHttpSchedulers
import app.core.util.catchErrorWithRetry
import app.flow.getStringRes
import app.flow.setDataForCurrentUser
import app.flow.subscribeThemeDefault
import app.core.main.net.composeLoadingWithDefault
import app.core.main.net.successToast
import app.api.DraftCreator
import app.api.ReportRefFactory
import java.util.HashMap

class ReportActivity : EmptyBaseActivity() {

    private val idExtra: String by lazy {
        intent.getStringExtra(AppConstants.dataKey)
    }

    /**
     * Defaults to 1 when the intent carries no type.
     */
    private val typeExtra: Int by lazy {
        intent.getIntExtra(AppConstants.dataKey1, 1)
    }

    override fun getToolbarTitle(): String? = getStringRes(R.string.report)

    override val layoutId: Int
        get() = R.layout.activity_report

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.report, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The report is built inside the block passed to checkUser.
        if (id == R.id.report) this@ReportActivity.checkUser() {
            // Reason strings pair by index with box1 to box5, so both lists must keep the same
            // order and length.
            val reasons = listOf(R.string.porn_content, R.string.scam_content, R.string.harassment, R.string.violence, R.string.spam)
            val boxes = listOf(findViewCached(R.id.box1) as AppCompatCheckBox,
                    findViewCached(R.id.box2) as AppCompatCheckBox,
                    findViewCached(R.id.box3) as AppCompatCheckBox,
                    findViewCached(R.id.box4) as AppCompatCheckBox,
                    findViewCached(R.id.box5) as AppCompatCheckBox)
            val list = ArrayList<String>()
            // An unchecked box hits the labelled return, which skips to the next box, so only
            // checked reasons are added; for example, ticking box2 and box5 gives the scam_content
            // and spam strings.
            boxes.forEachIndexed { index, box ->
                list.add(box.takeIf {(it as CheckBox).isChecked }?.let { getStringRes(reasons[index]) }
                        ?: return@forEachIndexed)
            }
            val editText = (findViewCached(R.id.editText) as EditText).editableText.toString()
            // Nothing is sent when no box is ticked and the text is empty.
            if (list.isNotEmpty() || editText.isNotEmpty()) {
                // The screen finishes on the first emitted result, after the chain's success toast
                // with the thanks message.
                disposables.add(setDataForCurrentUser(DraftCreator(idExtra, typeExtra, list, editText), ReportRefFactory).applyHttpSchedulers()
                        .composeLoadingWithDefault().catchErrorWithRetry(true).successToast(getStringRes(R.string.thanks_for_your_report), 250L)
                        .subscribe { finish() })
            }
        }
        // Every selection, whether it is the report action or not, still goes to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun initData(arguments: Bundle?) {
        super.initData(arguments)

        subscribeThemeDefault {
            (findViewCached(R.id.editText) as EditText).setTextColor(primaryTextColor)
            (findViewCached(R.id.editText) as EditText).setHintTextColor(secondaryTextColor)
            (findViewCached(R.id.reportReason) as TextView).setTextColor(primaryTextColor)

            listOf(findViewCached(R.id.reason1) as TextView,
                    findViewCached(R.id.reason2) as TextView,
                    findViewCached(R.id.reason3) as TextView,
                    findViewCached(R.id.reason4) as TextView,
                    findViewCached(R.id.reason5) as TextView).forEach { view ->
                view.setTextColor(primaryTextColor)
            }

        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, reportType: Int, vararg id: String) {
            // The ids are spread into a new array for ReportLauncher, which is handed to
            // checkUser.
            context.checkUser(ReportLauncher(context, arrayOf(*id), reportType))
        }
    }

    /**
     * A method to find and cache views, so that we dont need to call findViewById() every time we need to manipulate a view.
     */

    var viewCache: HashMap<Int, View?>? = null

    /**
     * Caches each id's view in a map created on the first call; null lookups are not remembered
     * and are retried on the next call.
     */
    fun findViewCached(@IdRes resId: Int): View? {
        viewCache?.let {
            var view: View? = it[resId]
            if (view == null) {
                view = findViewById(resId)
                it[resId] = view
            }
            return view

        }
        viewCache = HashMap()
        return findViewCached(resId)
    }
}
