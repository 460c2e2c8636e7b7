/*
 * A TaggedValue built from four empty strings; construction is limited to the class.
 */
package app.storage

class EmptyTag protected constructor() : TaggedValue("", "", "", "")
