/*
 * Gives reflectFields and documentRef the names toDataMap and collectionRef here.
 */
package app.base

import app.flow.documentRef
import app.flow.reflectFields
import app.remote.model.Model

fun Model.toDataMap() = reflectFields(this)

fun collectionRef(path: String) = documentRef(path)
