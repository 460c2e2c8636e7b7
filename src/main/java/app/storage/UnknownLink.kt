/*
 * The fallback TaggedValue of type "n", which keeps the default primary text colour.
 */
package app.storage

class UnknownLink(id: String, value: String) :
    TaggedValue("unknown-link-tag", "n", id, value)
