/*
 * Gives app.store2.Mutation, the change a presenter reduces into its state, the name BusMutation.
 */
package app.storage

typealias BusMutation = app.store2.Mutation
