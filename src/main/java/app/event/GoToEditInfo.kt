package app.event

import app.store2.Mutation

/**
 * Stateless Mutation singleton: the signed-in user has no name yet and should fill in the profile.
 * The login and main reducers set their goToEditInfo flag on it.
 */
object GoToEditInfo : Mutation
