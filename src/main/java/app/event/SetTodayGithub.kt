/*
 * Mutation carrying an integer count of seconds as its only payload.
 */
package app.event

import app.store2.Mutation

data class SetTodayGithub(val seconds: Int): Mutation
