package app.mapper

import l4.d.x.f

class ConstantMapper : f<Any, Unit> {

    companion object {
        @JvmField
        val INSTANCE = ConstantMapper()
    }

    /**
     * The input is ignored, and every call returns Unit.
     */
    override fun apply(t: Any) = Unit
}
