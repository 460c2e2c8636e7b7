package app.event

/**
 * Posted by SessionManager once the signed-in user's preferences are applied, so screens reread
 * what depends on them (the timer's background).
 */
object PlainEventD
