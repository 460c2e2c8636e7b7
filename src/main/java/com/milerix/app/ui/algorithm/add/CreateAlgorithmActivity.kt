package com.milerix.app.ui.algorithm.add

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.edit.AddAlgorithmFragment
import app.algorithm.edit.AlgorithmOrigin
import app.algorithm.edit.AlgorithmReducer
import app.algorithm.sync.SaveAlgorithmTask
import app.core.AppConstants
import app.algorithmlist.get
import app.event.AddAlgorithmEvent
import app.event.AddAlgorithmsSuccess
import app.flow.getStringRes
import app.flow.postEvent
import app.migration.SessionManager
import app.solve.sync.SaveAlgorithm
import app.storage.IdGenerator
import com.milerix.app.box.AlgorithmData
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * Algorithm editor: the keyboard fragment adds moves to the reducer's list; save hands the list
 * on. A new algorithm is posted as AddAlgorithmEvent for the screen that opened the editor, or
 * stored at once for a stored case; an existing one (its id in dataKey8) is saved in place.
 *
 * Extras, read back by the keys they are written with: dataKey the case serialization (or
 * scramble) the added moves are checked against, dataKey1 the case id, dataKey2 the puzzle,
 * dataKey3 to dataKey7 the flags of start, dataKey8 and dataKey9 the id and serialization of an
 * algorithm being edited.
 */
class CreateAlgorithmActivity : BaseActivity<AlgorithmReducer, AlgorithmOrigin>() {

    private val puzzle: Int by lazy { intent.getIntExtra(AppConstants.dataKey2, 1) }

    private val caseSerialization: String by lazy { intent.getStringExtra(AppConstants.dataKey) ?: "" }

    private val caseId: String by lazy { intent.getStringExtra(AppConstants.dataKey1) ?: "" }

    private val algorithmId: String by lazy { intent.getStringExtra(AppConstants.dataKey8) ?: "" }

    private val algorithm: String by lazy { intent.getStringExtra(AppConstants.dataKey9) ?: "" }

    override val layoutId: Int get() = R.layout.activity_contrainer

    override fun createPresenter(): AlgorithmReducer = AlgorithmReducer(puzzle, caseSerialization, algorithm)

    override fun getToolbarTitle(): String = getStringRes(R.string.algorithms)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, AddAlgorithmFragment.newInstance(puzzle, false, false, false, false))
            .commit()
        // The list built so far is shown under the title.
        disposables.add(viewModel.model.subscribe { supportActionBar?.subtitle = it.list.toPlainText() })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            val list = viewModel.currentModel.list
            val tags = list.distinctTags.map { it.id }
            val notes = list.distinctNotes.map { it.id }
            if (algorithmId.isNotEmpty()) {
                // The stored remark is kept; the screen closes once the save completes (at once
                // when nothing changed).
                val remark = AlgorithmDataDao.findById(algorithmId)?.remark ?: ""
                disposables.add(
                    SaveAlgorithmTask(algorithmId, caseId, list, remark, tags, notes, puzzle).request()
                        .doOnComplete { finish() }
                        .subscribe()
                )
            } else if (AlgorithmCaseDao[caseId] != null) {
                // Added from a stored case's algorithm list: stored for the case (and sent for a
                // paid user, as the sync sends one), then the list reloads.
                val data = AlgorithmData(sid = IdGenerator.newId(), caseId = caseId, sessionId = AlgorithmCaseDao[caseId]!!.sessionId,
                    algorithm = list.toSerialization(puzzle), serialization = list.toJson(puzzle), tags = tags, notes = notes)
                if (SessionManager.isPaid) SaveAlgorithm(AlgorithmDataDao.box).apply(data) else AlgorithmDataDao.box.put(data)
                postEvent(AddAlgorithmsSuccess(caseId))
                finish()
            } else {
                postEvent(AddAlgorithmEvent(puzzle, caseId, list, tags, notes, ""))
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** The model stays subscribed to key presses after the screen closes; locked, it takes no more. */
    override fun finish() {
        viewModel.currentModel.locked = true
        super.finish()
    }

    companion object {
        /**
         * alg is the id of the case (or session) the algorithm is for, caseId the serialization
         * (or scramble) its moves are checked against; the flags are passed on as extras.
         */
        fun start(
            context: Context,
            caseIndex: Int,
            alg: String,
            caseId: String,
            showDrop: Boolean,
            showSkip: Boolean,
            showGoalConfig: Boolean,
            isMemo: Boolean,
            showAlg: Boolean
        ) {
            context.startActivity<CreateAlgorithmActivity>(
                AppConstants.dataKey to caseId,
                AppConstants.dataKey1 to alg,
                AppConstants.dataKey2 to caseIndex,
                AppConstants.dataKey3 to showDrop,
                AppConstants.dataKey4 to showSkip,
                AppConstants.dataKey5 to showGoalConfig,
                AppConstants.dataKey6 to isMemo,
                AppConstants.dataKey7 to showAlg
            )
        }

        /** The same as start, under the name the puzzle screen uses. */
        fun open(
            context: Context,
            caseIndex: Int,
            alg: String,
            caseId: String,
            showDrop: Boolean,
            showSkip: Boolean,
            showGoalConfig: Boolean,
            isMemo: Boolean,
            showAlg: Boolean
        ) = start(context, caseIndex, alg, caseId, showDrop, showSkip, showGoalConfig, isMemo, showAlg)
    }
}
