package app.algorithm.view

import l4.d.k

object FirstValueMapper : (k<String>) -> k<String> {
    override fun invoke(stream: k<String>): k<String> = stream.U(1L)
}
