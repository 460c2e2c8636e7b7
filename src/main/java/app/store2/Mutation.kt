package app.store2

/**
 * Marker for the changes a presenter reduces into its model state
 */
interface Mutation
