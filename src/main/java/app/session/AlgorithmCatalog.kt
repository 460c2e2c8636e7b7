/*
 * An in-memory cache of algorithm groups, cases and data, held both as lists (groups,
 * casesByGroup, dataByCase) and as id maps, plus lists of collapsed group ids and starred case
 * ids. Lookups try the id maps first and fall back to scanning the lists. toggleCase moves a case
 * in or out of the id maps. createSession splits each id map into kept and to-delete sets and
 * passes them, with the stored session whose sid equals sessionId, to ReleaseSession. sessionId
 * must be set before createData or createSession, since both read it.
 */
package app.session

import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData
import com.milerix.app.box.AlgorithmGroup
import com.milerix.app.box.AlgorithmSession
import com.milerix.app.box.AlgorithmTag

import app.migration.SessionManager
import app.algorithm.AlgorithmList
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.dao.AlgorithmNoteDao
import app.algorithm.sync.ReleaseSession
import app.box.meta.AlgorithmSessionInfo
import app.box.meta.AlgorithmTagInfo
import app.event.CustomCaseDeleted
import app.storage.IdGenerator
import app.flow.applyHttpSchedulers
import app.flow.postEvent

import io.reactivex.Observable

object AlgorithmCatalog {

    /**
     * Must match an AlgorithmSession sid, or createSession emits nothing.
     */
    var sessionId = ""
    var searchText = ""
    var loadCount = 0
    var groups: MutableList<AlgorithmGroup> = arrayListOf()
    var casesByGroup: MutableMap<String, List<AlgorithmCase>> = linkedMapOf()
    val casesById: MutableMap<String, AlgorithmCase> = linkedMapOf()
    var dataByCase: MutableMap<String, List<AlgorithmData>> = linkedMapOf()
    val dataById: MutableMap<String, AlgorithmData> = linkedMapOf()
    val groupsById: MutableMap<String, AlgorithmGroup> = linkedMapOf()
    /**
     * Groups whose keys are listed here go to ReleaseSession as groups to delete, not as kept
     * groups.
     */
    val collapsedGroupIds: MutableList<String> = arrayListOf()
    /**
     * Cases listed here go to ReleaseSession as cases to delete; toggleCase removes entries from
     * this list but never adds them.
     */
    val starredCaseIds: MutableList<String> = arrayListOf()

    fun findGroup(groupId: String?) = groupsById[groupId]
        ?: groups.firstOrNull { it.key == groupId }

    fun findCase(groupId: String, caseId: String) = casesById[caseId]
        ?: casesByGroup[groupId]?.firstOrNull { it.key == caseId }

    /**
     * Scans every case in casesByGroup and ignores casesById, so a case held only in the map is
     * not found; a case with no data list gets an empty list.
     */
    fun findCaseAndData(caseId: String): Pair<AlgorithmCase, List<AlgorithmData>>? {
        val case = casesByGroup.values.flatten().find { it.key == caseId } ?: return null
        return case to dataByCase[case.key].orEmpty()
    }

    /**
     * The new data is added to dataById only, not to dataByCase, so findCaseAndData and
     * createSession's dataList do not include it.
     */
    fun createData(groupId: Int, case: AlgorithmCase, algorithm: AlgorithmList, note: String) = AlgorithmData().also {
        it.key = IdGenerator.newId()
        it.sessionId = sessionId
        it.caseId = case.key
        it.algorithm = algorithm.toSerialization(groupId)
        it.serialization = algorithm.toJson(groupId)
        it.remark = note
        it.tags = algorithm.distinctTags.map { tag -> tag.id }
        it.notes = algorithm.distinctNotes.map { entry -> entry.id }
        it.allowDelete = false
        dataById[it.key] = it
    }

    /**
     * sessionId, searchText, loadCount, collapsedGroupIds and starredCaseIds survive this call.
     */
    fun clearCaches() {
        groups.clear()
        groupsById.clear()
        casesByGroup.clear()
        casesById.clear()
        dataByCase.clear()
        dataById.clear()
    }

    // Drops the case and its data from the cache when it is listed, otherwise caches them.
    fun toggleCase(groupId: String, caseId: String, shouldFireEvent: Boolean) {
        // An unknown case returns here, before any state change or event.
        val case = findCase(groupId, caseId) ?: return
        val caseIndex = starredCaseIds.indexOfFirst { it == caseId }
        val dataList = dataByCase.get(caseId)
        // Set in both branches, so createSession no longer counts this case as unsynced.
        case.isSynced = true
        if (caseIndex >= 0) {
            starredCaseIds.removeAt(caseIndex)
            casesById.remove(caseId)
            dataList?.forEach { dataById.remove(it.key) }
        } else {
            casesById.let { it[caseId] = case }
            dataList?.forEach { it.isSynced = true; dataById[it.key] = it }
        }

        // The event is posted whichever branch ran.
        if (shouldFireEvent) {
            postEvent(CustomCaseDeleted(case))
        }
    }

    fun createSession(type: String?, slug: String?, isPublic: Boolean?, version: String, note: String): Observable<Unit> {
        // An empty casesByGroup gives an empty list here.
        val sessionData = casesByGroup.values.flatten().filter { !it.isSynced }
        // Stored on the session as its count: for example, 5 cached cases with 2 already synced
        // gives 3.
        val sessionSize = sessionData.size
        val sessionQuery = SessionManager.instance.store.boxFor(AlgorithmSession::class.java).query()
        sessionQuery.equal(AlgorithmSessionInfo.sid, sessionId)
        val sessionSnapshot = sessionQuery.build().findFirst()
        // With no matching session, the Observable completes without emitting and ReleaseSession
        // is never built.
        return if (sessionSnapshot == null) Observable.empty()
        else {
            sessionSnapshot.count = sessionSize
            val cases = casesByGroup.values.flatten()
            // An empty dataByCase gives an empty list; the tag and note lists below are then
            // empty too.
            val dataList = dataByCase.values.flatten()
            // Tag ids are deduplicated before each database query, and ids with no stored
            // AlgorithmTag are dropped.
            val fmcTags = dataList.map { it.tags }.flatten().distinct().mapNotNull {
                val tagQuery = SessionManager.instance.store.boxFor(AlgorithmTag::class.java).query()
                tagQuery.equal(AlgorithmTagInfo.sid, it)
                tagQuery.build().findFirst()
            }
            val fmcNotes = dataList.map { it.notes }.flatten().distinct().mapNotNull { AlgorithmNoteDao.findById(it) }
            val groups0 = arrayListOf<AlgorithmGroup>()
            val groupsToDelete = arrayListOf<AlgorithmGroup>()
            // Each group in groupsById lands in exactly one of the two lists, depending on
            // collapsedGroupIds.
            groupsById.forEach { if (collapsedGroupIds.contains(it.value.key)) groupsToDelete += it.value else groups0 += it.value }
            val cases0 = arrayListOf<AlgorithmCase>()
            val casesToDelete = arrayListOf<AlgorithmCase>()
            casesById.forEach { if (starredCaseIds.contains(it.value.key)) casesToDelete += it.value else cases0 += it.value }
            val data0 = arrayListOf<AlgorithmData>()
            val dataToDelete = arrayListOf<AlgorithmData>()
            // Data the DAO cannot find by key counts as data to delete, including entries from
            // createData that were never stored.
            dataById.forEach { if (AlgorithmDataDao.findById(it.value.key) == null) dataToDelete += it.value else data0 += it.value }
            ReleaseSession(sessionSnapshot, this.groups, cases, dataList, fmcTags, fmcNotes, groups0, cases0, data0, groupsToDelete, casesToDelete, dataToDelete, type, slug, isPublic, version, note).observe().applyHttpSchedulers()
        }
    }
}
