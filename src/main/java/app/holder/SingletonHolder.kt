/*
 * Holds one shared instance, exposed to Java as a static field.
 */
package app.holder

class SingletonHolder {
    companion object {
        @JvmField
        val INSTANCE = SingletonHolder()
    }
}
