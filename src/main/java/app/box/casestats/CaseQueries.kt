package app.box.casestats

import app.box.meta.StoreManager
import app.event.AlgorithmDataChanged
import io.objectbox.Property
import io.objectbox.kotlin.query

/**
 * A string property of an entity and the value it has to equal.
 */
class PropertyMatch<E>(val property: Property<E>, val value: String)

infix fun <E> Property<E>.equalTo(value: String): PropertyMatch<E> = PropertyMatch(this, value)

/**
 * The first entity in the signed-in user's store whose property equals the value, or null.
 */
fun <E> StoreManager.queryFirst(match: PropertyMatch<E>): E? =
    boxFor(match.property.entity.entityClass).query { equal(match.property, match.value) }.findFirst()

/**
 * The changed algorithm list the event carries.
 */
val AlgorithmDataChanged.algorithmList
    get() = algorithm
