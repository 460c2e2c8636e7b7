package app.cube.base

interface Counter {
    fun set(count: Int)
    fun add(count: Int)
    fun get(): Int
}
