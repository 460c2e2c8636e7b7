package app.event

/** Posted after cases of the session editor were reordered or moved between groups. */
object CustomCasesChanged
