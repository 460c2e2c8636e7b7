package app.storage

/**
 * Keeps the list it is given; the constructor makes no copy.
 */
class UserList(val users: List<String>)
