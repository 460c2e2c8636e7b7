/*
 * Stores a nullable list of ints as one ", "-joined string, e.g. [3, 12] as "3, 12", and splits it
 * back on read.
 */
package com.milerix.app.box

import io.objectbox.converter.PropertyConverter

class ListIntConverter : PropertyConverter<List<Int>?, String>{
    override fun convertToDatabaseValue(entityProperty: List<Int>?): String {
        return if (entityProperty != null && entityProperty.isNotEmpty()) {
            entityProperty.joinToString( separator = ", ")
        } else ""
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Int> {
        // Null and empty lists both store as "" and read back as an empty list; a piece toInt
        // cannot parse throws.
        return if (databaseValue != null && databaseValue.isNotEmpty()) {
            databaseValue.split(", ").map {it.toInt()}
        } else emptyList()
    }
}
