/*
 * Creates or edits one BriveRia entry. The store is built from the entry found by the id extra.
 * bindData pushes the store's color, name and remark into the views, and bindWidgetObservable
 * turns text edits and color clicks back into SetName, SetRemark and ColorMutationMapper
 * mutations. Saving validates the name, then sends BriveRiaTask or BriveRiaUpdate with a loading
 * indicator and closes the screen on success. The widgets are restyled from each theme emission.
 */
package com.milerix.app.ui.person.setting.common

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import app.core.AppConstants
import com.milerix.app.R
import app.event.InputRange
import app.event.TextValidator
import app.event.SetName
import app.event.SetRemark
import app.briveria.colors.BriveRiaStore
import app.briveria.colors.ColorBackgroundSetter
import app.briveria.colors.ColorExtractor
import app.briveria.colors.ColorMutationMapper
import app.briveria.colors.CreateBriveRiaModel
import app.briveria.colors.TextViewClicksProvider
import app.algorithm.dao.BriveRiaEntityInfo
import app.solve.sync.BriveRiaTask
import app.solve.sync.BriveRiaUpdate
import com.milerix.app.ui.base.BaseActivity
import com.milerix.app.util.composeLoadingWithDefault
import app.glide.createRoundedDrawable
import app.flow.catchErrorWithRetry
import app.flow.dpToPx
import com.milerix.flow.getStringRes
import app.flow.setInputLayoutUpperColor
import app.flow.subscribeThemeDefault
import kotlinx.android.synthetic.main.activity_create_solve_tag.*
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import org.jetbrains.anko.startActivity
import com.jakewharton.rxbinding2.widget.textChanges

class CreateBriveRiaActivity : BaseActivity<BriveRiaStore, CreateBriveRiaModel>() {

    /**
     * The lazy value defers reading the intent until createPresenter is first called. It also
     * makes every later call return the same store, so saving and the bindings in onViewsReady
     * share one state.
     */
    private val viewModelLazy = lazy {
        BriveRiaStore(
            BriveRiaEntityInfo.findById(intent.getStringExtra(AppConstants.KEY_SESSION_ID) ?: "")
        )
    }

    override val layoutId: Int get() = R.layout.activity_create_solve_tag

    override fun createPresenter(): BriveRiaStore = viewModelLazy.value

    override fun isThemeEnabled(): Boolean = true

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Name, remark and color are taken from the store state at tap time, so they hold the
        // user's latest edits.
        val model = createPresenter().currentModel
        val name = model.name
        val remark = model.remark
        val color = model.color
        // The name must pass the 1 to 24 range check before any request is built, and a failed
        // check stops the chain before the flatMap.
        TextValidator.validate(name, InputRange(getStringRes(R.string.tag_name), 1, 24), 2)
            .flatMap {
                // An empty id means the tag does not exist yet
                val tagId = createPresenter().currentModel.id
                (if (tagId.isEmpty()) BriveRiaTask(name, color, remark) else BriveRiaUpdate(
                    tagId,
                    name,
                    color,
                    remark
                )).request()
            }
            .composeLoadingWithDefault()
            .catchErrorWithRetry(true)
            .subscribe {
                finish()
            }.let { disposables.add(it) }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewsReady() {
        createPresenter().initAndDispose(disposables) {
            bindData(ColorExtractor, ColorBackgroundSetter(this@CreateBriveRiaActivity), null)
            // distinctUntilChanged stops an unchanged name from calling setText again. Without it,
            // the echo of a user's own edit would rewrite the field and move the cursor.
            bindData({ it.name }, { name.setText(it) }, { it.distinctUntilChanged { old, new -> old == new } })
            bindData({ it.remark }, { note.setText(it) }, { it.distinctUntilChanged { old, new -> old == new } })
        }
        // Each widget event sends the new value to the store, whose reduce writes it into the state.
        createPresenter().initAndDisposeWith(disposables) {
            // skipInitialValue keeps the text already in the field at subscription from being sent
            // as a SetName edit.
            bindWidgetObservable({ it.textChanges().skipInitialValue().map { text -> text.toString() } }, name, { text -> SetName(text) })
            bindWidgetObservable({ it.textChanges().skipInitialValue().map { text -> text.toString() } }, note, { text -> SetRemark(text) })
            // Taps on colorName are turned into mutations by ColorMutationMapper.
            bindWidgetObservable(TextViewClicksProvider, colorName, ColorMutationMapper)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The block runs on each theme emission, with the theme as receiver. The alias lets the
        // lines below use it.
        subscribeThemeDefault { val it = this;
            // Backgrounds are rebuilt from the current divider color, so a theme change restyles
            // both fields.
            name.background = createRoundedDrawable(it.dividerColor, dpToPx(2))
            note.background = createRoundedDrawable(it.dividerColor, dpToPx(2))
            name.setTextColor(it.primaryTextColor)
            note.setTextColor(it.primaryTextColor)
            nameLayout.setInputLayoutUpperColor(it.secondaryTextColor)
            noteLayout.setInputLayoutUpperColor(it.secondaryTextColor)
            colorName.setTextColor(it.primaryTextColor)
        }
    }

    override fun hideKeyboardOnTouchOutside(event: MotionEvent) {
    }

    companion object {
        /**
         * Pass an empty id to create a new entry. An existing id makes the save an update.
         */
        fun start(context: Context, id: String) {
            context.startActivity<CreateBriveRiaActivity>(
                AppConstants.KEY_SESSION_ID to id
            )
        }
    }
}
