/*
 * Declares the contract each DAO here fulfils: a box, its sid property, entity creation, sid
 * lookup and binding, with removal delegated to the box.
 */
package app.algorithm.dao

import app.box.meta.KeyedEntity
import io.objectbox.Box
import io.objectbox.Property

interface EntityDao<T : KeyedEntity> {
    fun newEntity(): T
    val sidProperty: Property<T>
    fun bind(entity: T)
    fun findById(id: String): T?
    val box: Box<T>
    fun remove(entity: T) = box.remove(entity)
}
