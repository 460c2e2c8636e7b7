/*
 * RxJava function that expects a ScrambleModel input, builds a CreateRoom from the stored id,
 * three ints, the model's scramble and name, and returns create()'s result cast to R.
 */
package app.event

import app.algorithm.dao.ScrambleModel
import app.rooms.CreateRoom

class ResultSaver<T : Any, R : Any>(val id: String,
                        val first: Int,
                        val second: Int,
                        val third: Int,
                        val name: String) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R {
        t as ScrambleModel
        return CreateRoom(id, first, second, third, t.scramble, name).create() as R
    }
}
