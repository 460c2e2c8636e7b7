/*
 * Parses a semicolon-separated export into import sessions. Each record gives a puzzle code,
 * session name, time, creation stamp, scramble, penalty and remark, and is added to an
 * ImportSession for its puzzle index and name, merging with an equal session already in the
 * result. Each new group and each solve is looked up in the local ObjectBox store: matches reuse
 * the stored sid and are flagged, and anything unseen gets a fresh remote id. The reader is closed
 * in finally whether parsing succeeds or throws.
 */
package app.importer

import app.box.meta.SessionInfo
import app.box.meta.SolveInfo
import app.migration.SessionManager
import app.model.ImportSession
import app.model.ImportSolve
import app.remote.RemoteCollection
import com.milerix.app.box.Session
import com.milerix.app.box.Solve
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.equal
import io.objectbox.kotlin.query
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import kotlin.math.min

class CsvSessionImporter(val file: File) : BaseImporter() {

    @Throws(IOException::class)
    override fun readSessions(): List<ImportSession> {
        val lr = LineReader(BufferedReader(FileReader(this.file)), false)
        try {
        // The first line is skipped as a header. For an empty file both reads return null, so the
        // loop ends at once and an empty list is returned.
        lr.readLine()
        val result = mutableListOf<ImportSession>()
        while (true) {
            val line: String? = lr.readLine()
            var row: List<String>? = null
            if (line != null) {
                var curr: String = line
                // A record whose last character isn't a quote is joined with the next physical
                // line, without the line break. At end of file the partial record is kept, and an
                // empty line is not joined at all.
                while (curr.isNotEmpty() && curr.last() != '"') {
                    curr += lr.readLine() ?: break
                }
                // All quotes are stripped before splitting on ';', so a semicolon inside a quoted
                // field still splits it; "333";"Main";"1234" becomes [333, Main, 1234].
                row = curr.replace("\"", "").split(";")
            }

            // Records with fewer than seven fields are skipped, and only a null line (end of
            // input) stops the loop.
            if (row != null && row.isNotEmpty()) {
                if (row.size < 7) continue
            } else {
                break
            }

            // 查找项目
            val puzzleIndex = csvPuzzleNames.indexOf(row[0])
            // Unknown puzzle codes skip the record. The position in csvPuzzleNames becomes the
            // session's puzzle type, so "pyra" gives 6.
            if (puzzleIndex < 0) continue

            // 解析
            val name = row[1]
            // toLong throws on a non-numeric time or timestamp, and this aborts the whole read
            // rather than skipping the record.
            val time = row[2].toLong()
            val created = row[3].toLong()
            val scramble = row[4]
            // Only 1 and 2 are kept as penalty codes; anything else, including a non-numeric
            // field, becomes 0.
            val pb = when (row[5].toIntOrNull() ?: 0) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            val remark = row[6]

            // 创建分组
            var session = ImportSession(puzzleIndex, name, created)
            val index = result.indexOf(session)
            if (index < 0) {
                // The store lookup by puzzle, title and platform 1 runs only the first time a
                // group appears in this file.
                val stored = SessionManager.store.boxFor<Session>().query {
                    equal(SessionInfo.puzzle, session.puzzleType)
                    equal(SessionInfo.title, session.name)
                    equal(SessionInfo.platform, 1)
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
                // For a repeated group the earliest creation stamp wins, and the solve is attached
                // to the instance already in the list, not the new one.
                result[index].created = min(session.created, result[index].created)
                session = result[index]
            }

            // 添加成绩
            val solve = ImportSolve(
                sessionName = name,
                time = time,
                scramble = scramble,
                penalty = pb,
                created = created,
                remark = remark
            )
            // A stored solve with the same time, the same creation stamp and source 102 makes this
            // a duplicate that reuses its sid. Otherwise it counts as a duplicate only if an equal
            // solve is already in this session's list.
            val storedSolve = SessionManager.store.boxFor<Solve>().query {
                equal(SolveInfo.time, solve.time)
                equal(SolveInfo.created, solve.created)
                equal(SolveInfo.source, 102)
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
        return result
        } finally {
            lr.bufferedReader.close()
        }
    }

    /**
     * With readChars false it delegates to BufferedReader.readLine. With readChars true it reads
     * characters up to a line feed (10) and returns null for an empty line as well as at end of
     * stream.
     */
    class LineReader(val bufferedReader: BufferedReader, val readChars: Boolean) {

        @Throws(IOException::class)
        fun readLine(): String? {
            if (this.readChars) {
                val ch = StringBuilder(1024)
                var `val`: Int = this.bufferedReader.read()
                while (`val` > -1 && `val` != 10) {
                    ch.append(`val`.toChar())
                    `val` = this.bufferedReader.read()
                }
                return if (ch.isNotEmpty()) ch.toString() else null
            } else {
                return this.bufferedReader.readLine()
            }
        }
    }

    companion object {
        /**
         * A code's position is the puzzle index stored on sessions; the order is the same as
         * SqliteImporter.typeGroups.
         */
        val csvPuzzleNames = listOf("222", "333", "444", "555", "666", "777", "pyra", "mega", "sq1", "skewb", "clock")
    }
}
