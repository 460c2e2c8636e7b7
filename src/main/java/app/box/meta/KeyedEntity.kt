package app.box.meta

/**
 * KeyedDataEntry, KeyedDataRecord and KeyedDataItem copy this key as their own key.
 */
interface KeyedEntity {
    var key: String
}
