package app.cube.base

interface Metric {
    fun getSize(): Int
    fun isValid(): Boolean
    fun getValues(): List<Double>
}

// Whether the turn runs the axis's own way, under the name the parsers read it by
val Metric.valid: Boolean get() = isValid()
