/*
 * Screen for creating a tag: a name field, a color picker and an embedded AddAlgorithmFragment,
 * all built for the int read from the intent. onViewsReady binds the view model's algorithm names
 * to chips and its color to the color view, and feeds name edits and color clicks back in as
 * intents. Save reads name, algorithms and color from the view model's current model, sends them
 * as one request and closes the screen on its result; undo sends UndoEvent to the view model.
 */
package com.milerix.app.ui.person.setting.algorithm

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.commit
import binding.ext.bind
import binding.ext.bindIntents
import binding.ext.nextState
import binding.ext.widget
import binding.ext.widgetAction
import app.core.AppConstants
import com.milerix.app.R
import app.event.UndoEvent
import app.algorithm.sync.AlgorithmTagSource as AddTagRequest
import app.algorithm.edit.AddAlgorithmFragment
import com.milerix.app.ui.base.BaseActivity
import com.milerix.app.util.composeLoadingWithDefault
import app.glide.showAddAlgorithmTipsDialog
import app.flow.setInputLayoutUpperColor
import app.flow.setMenuAccentColor
import com.milerix.base.themeDefault
import com.milerix.base.ui.theme.ThemeSimpleAccentStore
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.algorithm.settings.ActivityHolder
import app.ui.algorithm.settings.AlgorithmNames
import app.ui.algorithm.settings.ChipsRefresher
import app.ui.algorithm.settings.ClicksObservable
import app.ui.algorithm.settings.ColorApplier
import app.ui.algorithm.settings.ColorOrDefault
import app.ui.algorithm.settings.InputCommentHost
import app.ui.algorithm.settings.RenameMapper
import app.ui.algorithm.settings.ShowColorPicker
import app.ui.algorithm.settings.TextChanges

class CreateTagActivity : BaseActivity<CreateTagViewModel, CreateTagModel>(), InputCommentHost, ActivityHolder {

    override val activity get() = this
    // The editor shows no puzzle list dialog.
    override val items: List<Int> get() = emptyList()
    override val host get() = this

    override val layoutId = R.layout.activity_create_tag

    /**
     * Built lazily because extraId comes from the intent, which is only read on first access.
     */
    override val viewModel: CreateTagViewModel by lazy {
        CreateTagViewModel(extraId)
    }

    val extraId: Int by lazy {
        // Falls back to 1 when the intent has no dataKey extra.
        intent.getIntExtra(AppConstants.dataKey, 1)
    }


    override fun onViewsReady() {
        // Each state slice is pushed to its renderer: AlgorithmNames into ChipsRefresher,
        // ColorOrDefault into ColorApplier.
        bind(viewModel, disposables) {
            nextState(AlgorithmNames, ChipsRefresher(this@CreateTagActivity), null)
            nextState(ColorOrDefault, ColorApplier(this@CreateTagActivity), null)
        }

        bindIntents(viewModel, disposables) {
            // Text typed into the name field goes through RenameMapper into view model intents,
            // which is how currentModel.name is kept current for save.
            widget(TextChanges, findViewById<TextInputEditText>(R.id.name), RenameMapper)

            // A tap on the color row opens the color picker for this screen.
            widgetAction(ClicksObservable, findViewById<LinearLayout>(R.id.colorLayout), ShowColorPicker(this@CreateTagActivity))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Applies the theme's githubColor to the name field's label.
        themeDefault {
            findViewById<TextInputLayout>(R.id.nameLayout).setInputLayoutUpperColor(githubColor)
        }
        // Puts the algorithm editor for extraId into the container view; the four flags are passed
        // as false.
        supportFragmentManager.commit {
            replace(findViewById<FrameLayout>(R.id.container).id, AddAlgorithmFragment.newInstance(extraId, false, false, false, false), null)
        }
        // Posting the tips dialog runs it only after initData and the fragment commit return.
        Handler().post {
            showAddAlgorithmTipsDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_tag, menu)
        menu?.setMenuAccentColor(ThemeSimpleAccentStore.state.primaryTextColor)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                // Name, algorithms and color are read once, at the moment save is tapped.
                val name = viewModel.currentModel.name
                // composeLoadingWithDefault wraps the request, and each result closes the screen.
                val disposable = AddTagRequest(extraId, name, viewModel.currentModel.algorithms, viewModel.currentModel.color)
                        .toObservable()
                        .composeLoadingWithDefault()
                        .subscribe {
                            finish()
                        }
                disposables.add(disposable)
            }
            R.id.undo -> {
                // Undo is a view model intent, so the view model's state decides what is undone.
                viewModel.intents.onNext(UndoEvent)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
