/*
 * Builds a fixed list of algorithm entries whose algorithm equals the given string and whose
 * session belongs to targetPuzzle. Everything runs once in the constructor: one store query
 * fetches the AlgorithmData rows, then each row's session is checked and its case is loaded.
 * Accepted sessions are remembered in session and rejected session ids in okeys, so each session
 * is loaded at most once. For example, rows with session ids A, A, B, where only A matches, load A
 * once, add both A rows, load B once and drop it. Rows whose case cannot be found are dropped. The
 * results stay in query order.
 */
package app.ui.algorithm.settings

import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData
import com.milerix.app.box.AlgorithmSession
import app.box.casestats.AlgorithmViewModel
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.AlgorithmDataInfo
import app.box.meta.StoreManager
import app.migration.SessionStore
import app.migration.SessionManager
import app.store.list.ListModel
import app.store.list.ListPresenter

class AlgorithmSearch(targetPuzzle: Int, algorithm: String) : ListPresenter() {
    val listModel: ListModel

    init {
        val query = StoreManager.buildQuery(SessionManager.instance.userId, true, AlgorithmData::class.java).apply {
            equal(AlgorithmDataInfo.algorithmProperty, algorithm)
        }.build()
        val list = query.find()
        val sessions = mutableListOf<Pair<AlgorithmCase, AlgorithmData>>()
        val session = mutableListOf<AlgorithmSession>()
        val okeys = mutableListOf<String>()
        // Sessions of the wanted puzzle are kept in session, the rejected session keys in okeys
        list.forEach {
            // This row's session was already accepted, so only its case is looked up, here by
            // querying AlgorithmCase on its sid.
            if (session.map { it.key }.indexOf(it.sessionId) >= 0) {
                val sid = it.caseId
                val single = StoreManager.buildQuery(SessionManager.instance.userId, true, AlgorithmCase::class.java).apply {
                    equal(AlgorithmCaseInfo.sidProperty, sid)
                }.build().findFirst()
                if (single != null) {
                    sessions.add(Pair(single, it))
                }
            } else if (!okeys.contains(it.sessionId)) {

                // This is the first row seen for this session id. A null result counts as a
                // mismatch, so the id lands in okeys and is never loaded again.
                val s = SessionStore.loadSession(it.sessionId)
                if (s != null && s.puzzle == targetPuzzle) {
                    session.add(s)
                    val c = SessionStore.loadCase(it.caseId)
                    if (c != null) {
                        sessions.add(Pair(c, it))
                    }
                } else {
                    okeys.add(it.sessionId)
                }
            }
        }
        // The model is built once here; loadItems and defaultModel both return this same instance.
        listModel = ListModel(sessions.map { AlgorithmViewModel(it.first, it.second) }, false, false)
    }

    override fun loadItems(): ListModel {
        return listModel
    }

    // The list built in init is the first and only state.
    override fun defaultModel(): ViewModelState = listModel
}
