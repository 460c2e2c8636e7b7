/*
 * Imports sessions and solves from a SQLite database file. The file is copied into the app's
 * database directory as dctimer.db, replacing any earlier copy, and is then opened and queried.
 * Each sessiontb row whose type belongs to one of the typeGroups becomes an ImportSession, and its
 * solves are read from a result table chosen by the row id. As in the CSV importer, groups and
 * solves are checked against the ObjectBox store to reuse ids and flag duplicates, here with
 * platform 2 and source 100.
 */
package app.importer

import android.content.Context
import app.box.meta.SessionInfo
import app.box.meta.SolveInfo
import app.migration.SessionManager
import app.model.ImportSession
import app.model.ImportSolve
import app.post.images.application
import app.remote.RemoteCollection
import com.milerix.app.box.Session
import com.milerix.app.box.Solve
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.equal
import io.objectbox.kotlin.query
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlin.math.min

class SqliteImporter(val file: File) : BaseImporter() {

    @Throws(IOException::class, ParseException::class)
    override fun readSessions(): List<ImportSession> {
        val dbInputStream = FileInputStream(file)
        // The path comes from the application context, so the copy lives in the app's own
        // databases directory and can be opened by name below.
        val dbFile = application.getDatabasePath("dctimer.db")
        val dbPath = dbFile.absolutePath
        val parentDir = File(dbPath.substring(0, dbPath.lastIndexOf("/")))

        // 创建目录
        if (!parentDir.isDirectory || parentDir.exists()) {
            parentDir.mkdir()
        }

        // 删除现有
        if (dbFile.exists()) {
            // An earlier copy is deleted first, so the copy below starts from a new file instead
            // of appending to old data.
            application.deleteDatabase("dctimer.db")
        }

        // 写入
        if (!dbFile.exists()) {
            val dbOutputStream = FileOutputStream(dbFile)
            val bytes = ByteArray(1024)
            var length: Int = dbInputStream.read(bytes)
            while (length != -1) {
                dbOutputStream.write(bytes, 0, length)
                length = dbInputStream.read(bytes)
            }
            dbOutputStream.flush()
            dbOutputStream.close()
        }
        dbInputStream.close()

        // 查询
        var sessionId = 1
        val database = application.openOrCreateDatabase("dctimer.db", Context.MODE_PRIVATE, null)
        val repository = database.rawQuery("select id, name, type from sessiontb", emptyArray())
        val result = mutableListOf<ImportSession>()
        val tables = listOf("resulttb", "result2", "result3", "result4", "result5", "result6", "result7", "result8", "result9", "result10", "result11", "result12", "result13", "result14", "result15")
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        while (repository.moveToNext()) {
            // Column 0 is the session row's id; it selects the result table and the default name.
            val puzzleId = repository.getInt(0)
            // A null or empty name becomes 默认分组 for id 0 and 分组N otherwise; the third row read
            // gives 分组3.
            val puzzleName = repository.getString(1).let {
                when {
                    !it.isNullOrEmpty() -> it
                    puzzleId == 0 -> "默认分组"
                    else -> "分组$sessionId"
                }
            }
            val puzzleType = repository.getInt(2)
            // The type is mapped to a puzzle index through typeGroups; -27 lies in types333 at
            // position 1. A type in no group drops the session and all its solves.
            val puzzleIndex = typeGroups.indexOfFirst { puzzleType in it }

            if (puzzleIndex >= 0) {
                // 创建分组
                var session = ImportSession(puzzleIndex, puzzleName, System.currentTimeMillis())
                val index = result.indexOf(session)
                if (index < 0) {
                    // Stored groups are looked up with platform 2, so groups from the CSV importer
                    // (platform 1) never match.
                    val stored = SessionManager.store.boxFor<Session>().query {
                        equal(SessionInfo.puzzle, session.puzzleType)
                        equal(SessionInfo.title, session.name)
                        equal(SessionInfo.platform, 2)
                    }.findFirst()
                    if (stored != null) {
                        session.isExisting = true
                        session.id = stored.sid
                    } else {
                        session.isExisting = false
                        session.id = RemoteCollection.SESSIONS.ref.newId()
                    }
                    result.add(session)
                } else {
                    result[index].created = min(session.created, result[index].created)
                    session = result[index]
                }

                // 添加成绩
                val table = if (puzzleId < tables.size) {
                    database.rawQuery("select rest, resp, resd, scr, time, note from ${tables[puzzleId]}", emptyArray())
                } else {
                    database.rawQuery("select rest, resp, resd, scr, time, note from resultstb where sid == ?", arrayOf("$puzzleId"))
                }
                while (table.moveToNext()) {
                    val time = table.getInt(0).toLong()
                    val penalty = table.getInt(1)
                    val dnf = table.getInt(2)
                    val scramble = table.getString(3)
                    val created = table.getString(4)
                    val remark = table.getString(5) ?: ""
                    // A resd of 0 gives penalty 2. Otherwise a resp of 1 gives 1, and everything
                    // else gives 0.
                    val pb = when {
                        dnf == 0 -> 2
                        penalty == 1 -> 1
                        else -> 0
                    }
                    // Penalty-1 solves get 2000 ms added, so 12345 is stored as 14345. The
                    // duplicate check below compares this adjusted time.
                    val timeMillis = if (pb == 1) time + 2000 else time
                    // The text is parsed as yyyy-MM-dd HH:mm:ss in the default time zone. An
                    // unparsable value throws ParseException and ends the read; the fallback to
                    // now applies only to a null result.
                    val timeInMillis = formatter.parse(created)?.time ?: System.currentTimeMillis()
                    val solve = ImportSolve(
                        sessionName = puzzleName,
                        time = timeMillis,
                        scramble = scramble,
                        penalty = pb,
                        created = timeInMillis,
                        remark = remark
                    )
                    // A stored solve with the same adjusted time, the same parsed creation time
                    // and source 100 marks this one as a duplicate that reuses its sid. Otherwise
                    // only an equal solve already in the session counts.
                    val storedSolve = SessionManager.store.boxFor<Solve>().query {
                        equal(SolveInfo.time, solve.time)
                        equal(SolveInfo.created, solve.created)
                        equal(SolveInfo.source, 100)
                    }.findFirst()
                    if (storedSolve != null) {
                        solve.id = storedSolve.sid
                        solve.isDuplicate = true
                    } else {
                        solve.id = RemoteCollection.SOLVES.ref.newId()
                        solve.isDuplicate = session.solves.contains(solve)
                    }
                    session.solves.add(solve)
                }
                // Each result cursor is closed before the next session row is read. The session
                // cursor and the database are closed after the loop.
                table.close()
            }
            sessionId++
        }

        repository.close()
        database.close()
        return result
    }

    companion object {
        // dctimer 分组类型，按项目顺序排列
        val types222 = listOf(-29)
        val types333 = listOf(-32, -27, -28)
        val types444 = listOf(-31, -17)
        val types555 = listOf(-30, -16)
        val types666 = listOf(-19)
        val types777 = listOf(-18)
        val typesPyra = listOf(-23)
        val typesMega = listOf(-24)
        val typesSq1 = listOf(-22)
        val typesSkewb = listOf(-20)
        val typesClock = listOf(-21)
        /**
         * Each list holds one puzzle's session type codes from the source, and a list's position
         * here is the puzzle index. The order must stay in step with
         * CsvSessionImporter.csvPuzzleNames.
         */
        val typeGroups = listOf(types222, types333, types444, types555, types666, types777, typesPyra, typesMega, typesSq1, typesSkewb, typesClock)
    }
}
