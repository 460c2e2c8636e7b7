/*
 * Reads and writes algorithm sessions, groups, cases, data, tags, notes and case statuses in the
 * current user's object store, which each method opens through StoreManager for
 * SessionManager.userId. saveSession writes the session from its JSON form first, then each group,
 * its cases and their data in nesting order, and collects the JSON ids it wrote. It then treats
 * stored records of that session whose key is not among those ids as stale and hands them to the
 * DAOs, sending remote requests for some of them. Tags and notes are written last. loadCases
 * groups a session's cases by group id in sort order and can keep only incomplete ones.
 */
package app.migration

import app.algorithm.AlgorithmJsonCase
import app.algorithm.AlgorithmJsonData
import app.algorithm.AlgorithmJsonGroup
import app.algorithm.AlgorithmJsonSession
import app.algorithm.AlgorithmList
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmCaseStatusInfo as AlgorithmCaseStatusDao
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.dao.AlgorithmGroupDao
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.sync.DeleteAlgorithmRequest
import app.algorithm.sync.RemoveCaseStatusRequest
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.AlgorithmCaseStatusInfo
import app.box.meta.AlgorithmDataInfo
import app.box.meta.AlgorithmGroupInfo
import app.box.meta.AlgorithmNoteInfo
import app.box.meta.AlgorithmSessionInfo
import app.box.meta.AlgorithmTagInfo
import app.box.meta.StoreManager
import app.cube.cmll.serializeForSession
import app.cube.cmll.supportedIds
import app.glide.isLocal
import app.glide.fillDataFields
import app.glide.updateNote
import app.glide.updateWithQuery
import app.util.helpers.CommonHelpers
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmCaseStatus
import com.milerix.app.box.AlgorithmData
import com.milerix.app.box.AlgorithmGroup
import com.milerix.app.box.AlgorithmNote
import com.milerix.app.box.AlgorithmSession
import com.milerix.app.box.AlgorithmTag

object SessionStore {

    /** Fetch a single case by its id for the current user. */
    fun loadCase(id: String): AlgorithmCase? {
        // A new query runs on each call; findFirst gives null when no case has this sid.
        val caseBox = StoreManager.openStore(
            SessionManager.userId, true).boxFor(AlgorithmCase::class.java)
        val builder = caseBox.query()
        builder.equal(AlgorithmCaseInfo.sidProperty, id)
        return builder.build().findFirst()
    }

    /**
     * Fetch all cases for a given session...
     *
     * @param sessionId the algorithm session id
     * @param incompleteOnly if true, only cases whose case-status progress is below 100
     *   (or that have no case-status) will be returned. Otherwise all cases will be returned.
     * @return a LinkedHashMap of cases keyed by group ID
     */
    fun loadCases(sessionId: String, incompleteOnly: Boolean): LinkedHashMap<String, List<AlgorithmCase>> {
        val statusBox = StoreManager.openStore(
            SessionManager.userId, true).boxFor(AlgorithmCaseStatus::class.java)
        val caseBox = StoreManager.openStore(
            SessionManager.userId, true).boxFor(AlgorithmCase::class.java)
        val builder = caseBox.query()
        builder.equal(AlgorithmCaseInfo.sessionIdProperty, sessionId)
        // Ascending sort order fixes both the order inside each group's list and the order of the
        // map's keys.
        builder.order(AlgorithmCaseInfo.sortProperty, 0)
        val query = builder.build()
        val cases: MutableList<AlgorithmCase> = query.find()

        val filteredCases = if (incompleteOnly) {
            val incompleteCases = mutableListOf<AlgorithmCase>()
            for (case in cases) {
                val statusBuilder = statusBox.query()
                // The status is found by the case key, one query per case; a missing status counts
                // as progress 0, so a case with progress 99 or with no status is kept and one at
                // 100 is dropped.
                statusBuilder.equal(AlgorithmCaseStatusInfo.sidProperty, case.key)
                val status = statusBuilder.build().findFirst()
                if ((status?.progress ?: 0) < 100) {
                    incompleteCases.add(case)
                }
            }
            incompleteCases
        } else {
            cases
        }

        // The fold adds keys in order of each group's first case and appends by building a new
        // list; for example, cases sorted as c1(g1), c2(g2), c3(g1) give {g1=[c1, c3], g2=[c2]},
        // and no cases give an empty map.
        return filteredCases.fold(linkedMapOf<String, List<AlgorithmCase>>()) { acc, case ->
            val existing = acc[case.groupId]
            acc.apply {
                put(case.groupId, existing?.plus(listOf(case)) ?: listOf(case))
            }
        }
    }

    /** Fetch a single session by its id for the current user. */
    fun loadSession(id: String): AlgorithmSession? {
        val sessionBox = StoreManager.openStore(
            SessionManager.userId, true).boxFor(AlgorithmSession::class.java)
        // Matches on the session sid and gives null when the current user's store holds no such
        // session.
        val builder = sessionBox.query()
        builder.equal(AlgorithmSessionInfo.sid, id)
        return builder.build().findFirst()

    }

    /**
     * Persist a full algorithm session - the session, its groups, cases, data,
     * tags and notes - keeping existing records and their relations in sync.
     */
    fun saveSession(
        set: AlgorithmJsonSession,
        isPublic: Boolean,
        userId: String,
        id: Long,
        updated: Long
    ): AlgorithmSession {
        // Both counters run across the whole session: caseSort is not reset per group, so two
        // groups of two cases get case sorts 0, 1 and 2, 3, while the groups get 0 and 1 in JSON
        // order.
        var groupSort = 0
        var caseSort = 0
        // These lists gather every JSON id written below; the clean-up further down compares the
        // stored records' keys against them.
        val dataIds = mutableListOf<String>()
        val groupIds = mutableListOf<String>()
        val caseIds = mutableListOf<String>()

        // The session has to be written first, because its key is copied into every group, case
        // and data record written after it.
        val session = AlgorithmSessionDao.box.updateWithQuery(
            AlgorithmSession(), AlgorithmSessionInfo.sid, set.id
        ) {
            this.userId = userId
            name = set.name
            puzzle = set.puzzle
            contentId = set.contentId
            remark = set.remark
            keys = set.keyWords
            this.updated = updated
            created = id
            count = set.count
            version = set.version
            versionCode = set.versionCode
            versionLog = set.versionLog
            debugVersion = set.debugVersion
            // Only the tag and note ids are stored on the session; the tag and note records
            // themselves are written after the clean-up.
            tags = set.tags.map { it.id }
            notes = set.notes.map { it.id }
            status = 1
            this.isPublic = isPublic
        }

        set.groups.forEach { algorithmGroup: AlgorithmJsonGroup ->
            groupIds.add(algorithmGroup.id)

            // A group is written before its cases because each case takes group.key as its
            // groupId.
            val group = AlgorithmGroupDao.box.updateWithQuery(
                AlgorithmGroup(), AlgorithmGroupInfo.sidProperty, algorithmGroup.id
            ) {
                sessionId = session.key
                contentId = algorithmGroup.contentId
                remark = algorithmGroup.remark
                sort = groupSort++
                name = algorithmGroup.name
                this.updated = System.currentTimeMillis()
                status = 1
            }

            algorithmGroup.cases.forEach { algorithmCase: AlgorithmJsonCase ->
                caseIds.add(algorithmCase.id)

                val algCase = AlgorithmCaseDao.box.updateWithQuery(
                    AlgorithmCase(),
                    AlgorithmCaseInfo.sidProperty, algorithmCase.id
                ) {
                    sessionId = session.key
                    groupId = group.key
                    contentId = algorithmCase.contentId
                    remark = algorithmCase.remark
                    sort = caseSort++
                    extra =  if (SessionManager.userId != userId) {
                        ""
                    } else {
                        // This branch runs only when the signed-in user is the userId being saved;
                        // for any other user extra is stored empty, and a null extra also becomes
                        // empty.
                        algorithmCase.extra ?: ""
                    }
                    isImport = algorithmCase.importId.isNotEmpty()
                    importId = algorithmCase.importId
                    serialization = algorithmCase.serialization
                    thumbnailType = algorithmCase.thumbnail
                    this.updated = System.currentTimeMillis()
                    status = 1

                    // uniqueId depends on both the session key and the case serialization, and it
                    // is recomputed on each save.
                    uniqueId = serializeForSession(session.key, algorithmCase.serialization)
                }

                val caseDataIds = mutableListOf<String>()
                algorithmCase.data.forEach { algorithmData: AlgorithmJsonData ->
                    dataIds.add(algorithmData.id)
                    AlgorithmDataDao.box.updateWithQuery(
                        AlgorithmData(), AlgorithmDataInfo.sidProperty, algorithmData.id
                    ) {
                        // Tag and note ids come from the parsed serialization; the extra
                        // distinct() drops repeated ids even when distinctTags holds separate
                        // objects that share an id.
                        val algorithmList = AlgorithmList.fromJson(algorithmData.serialization)
                        fillDataFields(
                            algorithmData.id,
                            session.key,
                            algCase.key,
                            algorithmData.algorithm,
                            algorithmData.serialization,
                            algorithmList.distinctTags.map { it.id }.distinct(),
                            algorithmList.distinctNotes.map { it.id }.distinct(),
                            false,
                            "",
                            algorithmData.remark
                        )
                        status = 1
                        caseDataIds.add(key)
                    }
                }
            }
        }

        // Delete items that are no longer in the set
        val groupsToDelete: MutableList<AlgorithmGroup> =
            AlgorithmGroupDao.findBySession(session.key).filter { group ->
                groupIds.contains(group.key).not()
            }.toMutableList()

        // Cases are checked against caseIds gathered across all groups of the set, not per group.
        val casesToDelete: MutableList<AlgorithmCase> =
            AlgorithmCaseDao.findBySession(session.key).filter { case ->
                caseIds.contains(case.key).not()
            }.toMutableList()

        val dataToDelete: MutableList<AlgorithmData> =
            AlgorithmDataDao.findBySession(session.key).filter { data ->
                dataIds.contains(data.key).not()
            }.toMutableList()

        // Statuses are matched against caseIds, because there is no list of status ids, so a
        // status stays only while the set holds a case whose id equals the status key.
        var statusToDelete: MutableList<AlgorithmCaseStatus> =
            AlgorithmCaseStatusDao.findBySession(session.key).filter { status ->
                caseIds.contains(status.key).not()
            }.toMutableList()

        // Stale groups and cases only go to their DAO's bind, and no remote request is sent for
        // them.
        groupsToDelete.forEach { group ->
            AlgorithmGroupDao.bind(group)
        }
        casesToDelete.forEach { case ->
            AlgorithmCaseDao.bind(case)
        }
        // Every stale status goes to prepareForPut; a non-local one also gets a
        // RemoveCaseStatusRequest, subscribed at once, whose disposable is handed to
        // CommonHelpers.bindObserver with SessionManager.instance.
        statusToDelete.forEach { status ->
            if (status.isLocal.not()) {
                val disposable = RemoveCaseStatusRequest(status.key).request().subscribe()
                CommonHelpers.bindObserver(
                    SessionManager.instance,
                    disposable,
                    "receiver\$0", "disposables", disposable
                )
            }
            AlgorithmCaseStatusDao.prepareForPut(status)
        }
        // Data needs both allowDelete and non-local status to get a DeleteAlgorithmRequest, but
        // all stale data, local or not, still goes to bind.
        dataToDelete.forEach { data ->
            if (data.allowDelete && data.isLocal.not()) {
                val disposable = DeleteAlgorithmRequest(data.key).request().subscribe()
                CommonHelpers.bindObserver(
                    SessionManager.instance,
                    disposable,
                    "receiver\$0", "disposables", disposable
                )
            }
            AlgorithmDataDao.bind(data)
        }

        // Update the set's tags and notes
        set.tags.forEach { tag ->
            val tagBox =
                StoreManager.openStore(
                    SessionManager.userId, true
                ).boxFor(AlgorithmTag::class.java)
            // The tag is looked up by sid, or a new AlgorithmTag is used when none exists; its key
            // and fields are then overwritten from the JSON tag before put.
            val localTag: AlgorithmTag? = tagBox.run {
                val builder = query()
                builder.equal(AlgorithmTagInfo.sid, tag.id)
                val query = builder.build()
                query.findFirst()
            } ?: AlgorithmTag()

            localTag?.let {
                it.key = tag.id
                it.puzzle = tag.puzzle
                it.name = tag.name
                it.algorithm = tag.algorithm
                it.serialization = tag.serialization
                tagBox.put(it)
            }
        }

        set.notes.forEach { note ->
            val noteBox = StoreManager.openStore(SessionManager.userId,
                true).boxFor(AlgorithmNote::class.java)
            // A stored note with the same sid is reused, otherwise a new AlgorithmNote is used;
            // updateNote copies the JSON note into it before put.
            val fetchedNote = noteBox.run {
                val builder = query()
                builder.equal(AlgorithmNoteInfo.sidProperty, note.id)
                val fetched = builder.build()
                fetched.findFirst()
            } ?: AlgorithmNote()

            noteBox.put(
                fetchedNote.apply {
                    updateNote(this, note)
                }
            )
        }

        // The returned object is the session written at the start; it is not read again after the
        // later writes.
        return session
    }

}
