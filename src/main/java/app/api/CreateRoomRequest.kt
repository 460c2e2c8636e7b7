/*
 * Packs six room settings, including scramble and password, into the createRoom call's arguments,
 * keyed by snake-case field names.
 */
package app.api

class CreateRoomRequest(
  title: String,
  puzzle: Int,
  interval: Int,
  duration: Int,
  scramble: String,
  password: String
) : ApiRequest(
  function = "createRoom",
  arguments = mapOf(
    "title" to title,
    "puzzle" to puzzle,
    "interval" to interval,
    "duration" to duration,
    "scramble" to scramble,
    "password" to password
  )
)
