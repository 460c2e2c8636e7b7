package app.api

/** A cache that stores nothing and always reads null */
class NullCache<T: Any>(clazz: Class<T>) : KeyedCache<T>("nil", "nil", clazz) {
    /**
     * Always null, so every read is a cache miss.
     */
    override fun read(): T? {
        return null
    }

    override fun write(data: T) {
        // nothing
    }

    override fun writeList(data: List<T>) {
        // nothing
    }
}
