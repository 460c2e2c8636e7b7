/*
 * Holds the process-wide state of one room: the current RoomModel, the user's own pending solve,
 * and each player's solves keyed by round. updateRoom is the entry point for room changes. It
 * posts NextRoundEvent when the round changes, posts UserList for tracked users who are no longer
 * players, and wipes local state with Placeholder unless SessionManager.userId is a player.
 * submitSolve sends the user's result through SendMessage and stores the reply as currentSolve.
 * updatePenalty then edits that same result through UpdateMessage, so it does nothing before a
 * submit has returned.
 */
package app.event

import android.content.Context
import app.dialog.AddSessionDialog
import app.algorithm.dao.SessionStore
import app.flow.postEvent
import app.storage.Marker
import app.storage.NextRoundEvent
import app.storage.Placeholder
import app.storage.UserList
import app.migration.SessionManager
import app.rooms.SendMessage
import app.rooms.UpdateMessage
import app.model.room.RoomModel
import com.milerix.app.R
import com.milerix.app.box.Session
import com.afollestad.materialdialogs.list.listItems
import app.model.room.userId

/**
 * A room without a players list has no players.
 */
private operator fun <T> List<T>?.contains(element: T): Boolean = this != null && this.contains(element)

object RoomController {

    // Only updateRoom writes this, so the round check and player cleanup always run on every
    // change.
    var room : RoomModel? = null
        private set
    // updateRoom clears this whenever it falls back to the placeholder.
    var session : Session? = null
    // The SendMessage reply and the placeholder reset both set this back to false.
    var solveLoading = false
    // Needed by updatePenalty, which returns early while this is null.
    var currentSolve : RoomSolve? = null
    var lastTime : Long? = null
    // submitSolve returns without sending anything while this is null.
    var roundNumber : Int? = null
    /**
     * True from the start of a timed solve in the room.
     */
    var isTiming = false

    // Keyed by user id, then by round number; players who leave are reported through UserList, and
    // the whole map is cleared on placeholder.
    val solvesByUser = mutableMapOf<String, MutableMap<Int, PlayerSolve>>()

    // Example: a previous round of 3 and a new round of 4 post NextRoundEvent, and so does the
    // first non-null room, since previousRound is then null. A repeat of round 3 posts nothing. A
    // null room posts nothing here and always leads to the placeholder reset below.
    fun updateRoom(room : RoomModel?) {
        val previousRound = this.room?.round
        this.room = room
        if (room != null) {
            val round = room.round
            if (previousRound == null || round != previousRound) {
                postEvent(NextRoundEvent(round, room.scramble))
            }
        }
        // local room state is dropped unless the current user is a player of the room
        var showPlaceholder = true
        if (room != null) {
            // If players is null, the private contains above returns false, so every tracked user
            // is listed for removal.
            val playersToRemove = solvesByUser.keys.filterNot { it in room.players }
            if (playersToRemove.any()) {
                postEvent(UserList(playersToRemove))
            }
            if (SessionManager.userId in room.players) {
                showPlaceholder = false
            }
        }
        if (showPlaceholder) {
            session = null
            solveLoading = false
            currentSolve = null
            solvesByUser.clear()
            postEvent(Placeholder)
        }
    }

    // Returns silently without a room id or round number; otherwise Marker is posted before the
    // request is made.
    fun submitSolve(time : Long, penalty : Int) {
        val roomId = room?.id ?: return
        val round = roundNumber ?: return
        postEvent(Marker)
        SendMessage(roomId, round, time, penalty).get().doOnNext({
            // The id returned by SendMessage is kept so that updatePenalty can later edit this
            // message.
            currentSolve = RoomSolve(it, round, time, penalty)
            solveLoading = false
        }).subscribe()
    }

    // Creates and stores an empty map on first access, so changes the caller makes to it persist.
    fun getUserSolves(userId : String): MutableMap<Int, PlayerSolve> =
            solvesByUser.getOrPut(userId) { mutableMapOf() }

    // The room != null check makes this false without a room, even when both user ids are null.
    fun isRoomOwner() = room?.userId == SessionManager.userId && room != null

    // time and penalty are var because updatePenalty changes them in place.
    data class RoomSolve(val messageId : String, val round : Int, var time : Long, var penalty : Int)

    // Example: a stored time of 12000 with penalty 0 becomes 14000 for penalty 1, then 12000 again
    // for penalty 2. Moving from 2 to 0 keeps 12000. Asking for the current penalty sends nothing.
    fun updatePenalty(penalty : Int) {
        val solve = currentSolve ?: return
        val current = solve.penalty
        if (current != penalty) {
            // penalty 1 adds 2000 ms to the stored time, leaving it removes them again
            val trueTime = solve.time
            val updatedTime = when (penalty) {
                0 -> if (current == 1) trueTime - 2000 else trueTime
                1 -> if (current == 1) trueTime else trueTime + 2000
                2 -> if (current == 1) trueTime - 2000 else trueTime
                else -> trueTime
            }
            solve.time = updatedTime
            solve.penalty = penalty
            val id = room!!.id
            UpdateMessage(id, solve.messageId, solve.round, updatedTime, penalty).get().subscribe()
        }
    }

    /**
     * Sets the penalty of the current solve: 0 none, 1 +2, 2 DNF.
     */
    fun roomSolver(penalty : Int) = updatePenalty(penalty)

    // Looks up sessions with SessionStore.findByCode. If any exist, a modal list shows their
    // titles, and the chosen index maps back into the same list.
    fun showSessionPicker(context : Context, code : Int, action : (Session) -> Unit) {
        val sessions = SessionStore.findByCode(code)
        if (sessions.isNotEmpty()) {
            val dialog = com.afollestad.materialdialogs.MaterialDialog(context, com.afollestad.materialdialogs.ModalDialog)
            dialog.title(R.string.sessions, null)
            dialog.listItems(null, sessions.map { it.title }, null, true, { _, index, _ ->
                action(sessions[index])
            })
            dialog.show()
        } else {
            // With no sessions for the code, the user is prompted for a new one, which is passed
            // to action on each emission.
            AddSessionDialog(context, "", code).promptForSession().doOnNext({
                action(it)
            }).subscribe()
        }
    }
}
