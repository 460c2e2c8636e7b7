package app.billing

object SkuListCombiner : l4.d.x.b<List<Any>, List<Any>, List<Any>> {
    /**
     * Keeps order, data1 then data2, and keeps any duplicates.
     */
    override fun a(data1: List<Any>, data2: List<Any>): List<Any> = data1 + data2
}
