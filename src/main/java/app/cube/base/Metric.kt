package app.cube.base

interface Metric {
    fun getSize(): Int
    fun isValid(): Boolean
    fun getValues(): List<Double>
}
