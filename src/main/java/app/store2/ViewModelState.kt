package app.store2

/**
 * Marker for the model states held by a view model
 */
interface ViewModelState {

}
