/*
 * Passes the fixed strings "algorithm-link-tag" and "l", then id and value, to TaggedValue.
 */
package app.storage

class AlgorithmLinkTag(id: String, value: String) : TaggedValue("algorithm-link-tag", "l", id, value)
