package app.model

/** A shape as the pick dialog lists it: its shown text. */
typealias ShapeOption = CharSequence
