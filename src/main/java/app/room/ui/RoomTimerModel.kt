/*
 * Adapts TimerPresenter for a shared room. Each timer-stream override passes its mutations through
 * a side-effect Consumer that reports to RoomController. handleEvent maps room events to scramble
 * and timer mutations, or routes them to the penalty and manual-time methods. Penalties send a
 * code to roomSolver: +2 is 1, DNF is 2 and undo is 0. StopTimer results go to submitSolve, and
 * starting the timer marks RoomController as timing and writes a chat message under the room's
 * messages collection.
 */
package app.room.ui

import android.annotation.SuppressLint
import app.algorithm.dao.ScrambleModel
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatisticsKey
import app.common.applySchedulers
import app.common.event.data.id.IdGenerator
import app.flow.documentRef
import app.common.getStringRes
import app.flow.setDocumentData
import app.flow.reflectFields
import app.util.helpers.CommonHelpers
import app.migration.SessionManager
import app.event.EmptyEvent4
import app.event.NextRound
import app.event.PlainEventF
import app.event.RoomController
import app.event.SetScramble
import app.event.SetTimerState
import app.event.StopTimer
import app.event.DefaultSingletonD
import app.event.ManualSolve
import app.event.ResetEvent
import app.event.ResetEvent3
import message.model.MessageModel as RoomMessage
import app.solve.input.BaseTimerModel
import app.solve.input.TimerPresenter
import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.R
import com.milerix.app.box.Solve
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class RoomTimerModel(sessionId: String, scramble: String, interval: Int) :
    TimerPresenter(sessionId, interval, interval, scramble, "", true, true) {
    /**
     * Built once from the session id at construction, so a later change to the model's session
     * does not change this key.
     */
    val statsKey: StatisticsKey = SessionStatisticsKey(currentModel().sessionId)

    /**
     * doOnNext runs the hook for every emitted mutation, and only once the stream is subscribed.
     */
    override fun manualTime(solve: Solve): Observable<Mutation> {
        return super.manualTime(solve).doOnNext(ManualTimeAction)
    }

    /**
     * PlusTwoPenaltyAction reports for every mutation add2 emits, whatever its type, unlike the
     * StopTimer check in ManualTimeAction.
     */
    override fun add2(): Observable<Mutation> {
        return super.add2().doOnNext(PlusTwoPenaltyAction)
    }

    override fun undo(): Observable<Mutation> {
        return super.undo().doOnNext(UndoPenaltyAction)
    }

    override fun dnf(): Observable<Mutation> {
        return super.dnf().doOnNext(DnfPenaltyAction)
    }

    override fun runTimingStream(force: Boolean): Observable<Mutation> {
        return super.runTimingStream(force).doOnNext(StartTimerAction)
    }

    override fun saveSolve(): Observable<Mutation> {
        return super.saveSolve().doOnNext(StopTimerAction)
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        // concat keeps the order, so SetTimerState(3) always reaches the store before the new
        // scramble.
        return if (event is NextRound) {
            Observable.concat(
                Observable.just(SetTimerState(3)),
                Observable.just(SetScramble(ScrambleModel(event.scramble, "")))
            )
        } else if (event is EmptyEvent4) {
            // Puts a waiting notice in the scramble slot, built from the two strings joined by a
            // newline.
            Observable.just(SetScramble(ScrambleModel(getStringRes(R.string.wait_next_round) + "\n" + getStringRes(R.string.scrambling), "")))
        } else if (event == ResetEvent) {
            // The penalty and manual time events go through the hooks above, so RoomController
            // hears of each of them.
            add2()
        } else if (event == DefaultSingletonD) {
            dnf()
        } else if (event == ResetEvent3) {
            undo()
        } else if (event is ManualSolve) {
            manualTime(event.solve)
        } else {
            // Every other event keeps TimerPresenter's handling.
            super.handleEvent(event)
        }
    }

    /**
     * Both sessionStore and statisticsKey return the same statsKey instance.
     */
    override val sessionStore: StatisticsKey
        get() = statisticsKey()

    override fun statisticsKey(): StatisticsKey {
        return statsKey
    }

    object PlusTwoPenaltyAction : Consumer<Any> {
        override fun accept(timeMutation: Any) {
            // +2 penalty
            RoomController.roomSolver(1)
        }
    }

    object DnfPenaltyAction : Consumer<Any> {
        override fun accept(timeMutation: Any) {
            // DNF penalty
            RoomController.roomSolver(2)
        }
    }

    object ManualTimeAction : Consumer<Any> {
        override fun accept(timeMutation: Any) {
            // The cast throws for a non-Mutation value, and only a StopTimer submits a solve.
            val time = timeMutation as Mutation
            if (time is StopTimer) {
                // Falls back to round 1 when there is no room or the room has no round.
                RoomController.roundNumber = RoomController.room?.round ?: 1
                RoomController.submitSolve(time.time, time.penalty)
            }
        }
    }

    object UndoPenaltyAction : Consumer<Any> {
        override fun accept(timeMutation: Any) {
            // no penalty
            RoomController.roomSolver(0)
        }
    }

    object StartTimerAction : Consumer<Any> {
        @SuppressLint("CheckResult")
        override fun accept(timeMutation: Any) {
            // Only PlainEventF marks a start, and other mutations from the timing stream are
            // ignored.
            if (timeMutation is PlainEventF) {
                RoomController.isTiming = true
                // Clears the previous solve and records the round before any solve of this attempt
                // is submitted.
                RoomController.currentSolve = null
                RoomController.roundNumber = RoomController.room?.round ?: 1
                // With no room, nothing is posted, but isTiming and roundNumber are still set.
                RoomController.room?.let { room ->
                    val roomId = room.id
                    // The !! throws if no user is signed in.
                    val username = SessionManager.currentUser!!.description
                    // Without a signed-in uid the request is empty, so nothing is written.
                    val userId = FirebaseAuth.getInstance().uid
                    // posts a "start timing" message to the room's chat
                    val request: Observable<out Any> = if (userId != null) {
                        // One fresh id names both the message and its document, so the two match.
                        val messageId = IdGenerator.newId()
                        val message = RoomMessage(messageId, roomId, username + " start timing", userId, 14, Timestamp.now(), emptyList(), emptyMap())
                        val document = documentRef("rooms").document(roomId).collection("messages").document(messageId)
                        document.setDocumentData(reflectFields(message))
                    } else {
                        Observable.empty()
                    }
                    // Subscribed without keeping the Disposable, which the CheckResult suppression
                    // allows, so starting the timer does not wait for the write.
                    request.applySchedulers(false).subscribe()
                }
            }
        }
    }

    object StopTimerAction : Consumer<Any> {
        override fun accept(timeMutation: Any) {
            val time = timeMutation as Mutation
            if (time is StopTimer) {
                // Unlike ManualTimeAction, this leaves roundNumber as StartTimerAction last set
                // it.
                RoomController.submitSolve(time.time, time.penalty)
            }
        }
    }
}
