package app.cube.base

interface Counter {
    // The dial position, 0 until 12
    var degree: Int

    // The same position under the name Counter.shift uses
    var value: Int
        get() = degree
        set(v) { degree = v }

    fun set(count: Int) { degree = count }
    fun add(count: Int) { degree = Math.floorMod(degree + count, 12) }
    fun get(): Int = degree
}
