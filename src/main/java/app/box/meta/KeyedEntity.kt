/*
 * Exposes sid under the alias key; reading or writing key uses sid.
 */
package app.box.meta

interface KeyedEntity {
    var sid: String
    var key: String
        get() = sid
        set(value) { sid = value }
}
