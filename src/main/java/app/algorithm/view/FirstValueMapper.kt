package app.algorithm.view

import io.reactivex.Observable

object FirstValueMapper : (k<String>) -> k<String> {
    override fun invoke(stream: k<String>): k<String> = stream.take(1L)
}
