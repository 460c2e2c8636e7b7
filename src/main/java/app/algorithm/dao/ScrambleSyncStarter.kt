/*
 * For every emitted scramble, starts a new thread running ScrambleFillTask(type, 40).
 */
package app.algorithm.dao

import io.reactivex.functions.Consumer

class ScrambleSyncStarter(private val type: Int) : Consumer<ScrambleModel> {
    override fun accept(t: ScrambleModel) {
        Thread(ScrambleFillTask(type, 40)).start()
    }
}
