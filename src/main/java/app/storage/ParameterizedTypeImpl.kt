/*
 * Builds a reflection ParameterizedType from a raw class and its type arguments, with no owner
 * type. The argument array is returned as given, not copied.
 */
package app.storage

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(raw: Class<*>, args: Array<Type>) : ParameterizedType {
    private val rawType = raw
    private var typeArguments = args

    override fun getActualTypeArguments(): Array<Type> {
        return this.typeArguments
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return this.rawType
    }
}
