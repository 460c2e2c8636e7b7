// Stand-in for ObjectBox's Kotlin extensions (objectbox-kotlin, io.objectbox.kotlin); used on Arm, where no
// native library is served.
@file:JvmName("ExtensionsKt")

package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.Property
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import kotlin.reflect.KClass

inline fun <reified T> BoxStore.boxFor(): Box<T> = boxFor(T::class.java)

fun <T : Any> BoxStore.boxFor(clazz: KClass<T>): Box<T> = boxFor(clazz.java)

inline fun <T> Box<T>.query(block: QueryBuilder<T>.() -> Unit): Query<T> {
    val builder = query()
    block(builder)
    return builder.build()
}

fun <T> QueryBuilder<T>.inValues(property: Property<T>, values: LongArray): QueryBuilder<T> = `in`(property, values)

fun <T> QueryBuilder<T>.inValues(property: Property<T>, values: IntArray): QueryBuilder<T> = `in`(property, values)

fun <T> QueryBuilder<T>.inValues(property: Property<T>, values: Array<String>): QueryBuilder<T> = `in`(property, values)

fun <T> QueryBuilder<T>.equal(property: Property<T>, value: Short): QueryBuilder<T> = equal(property, value.toLong())

fun <T> QueryBuilder<T>.notEqual(property: Property<T>, value: Short): QueryBuilder<T> = notEqual(property, value.toLong())

fun <T> QueryBuilder<T>.equal(property: Property<T>, value: Int): QueryBuilder<T> = equal(property, value.toLong())

fun <T> QueryBuilder<T>.notEqual(property: Property<T>, value: Int): QueryBuilder<T> = notEqual(property, value.toLong())

fun <T> QueryBuilder<T>.less(property: Property<T>, value: Int): QueryBuilder<T> = less(property, value.toLong())

fun <T> QueryBuilder<T>.greater(property: Property<T>, value: Int): QueryBuilder<T> = greater(property, value.toLong())

fun <T> QueryBuilder<T>.between(property: Property<T>, value1: Int, value2: Int): QueryBuilder<T> =
    between(property, value1.toLong(), value2.toLong())
