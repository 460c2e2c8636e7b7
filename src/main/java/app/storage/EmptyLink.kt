/*
 * A TaggedValue with all four fields empty; its constructor is protected, so outside code cannot
 * create one.
 */
package app.storage

class EmptyLink protected constructor() :
    TaggedValue(
        "",
    "",
    "",
    "")
