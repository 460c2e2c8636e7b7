/*
 * Empty state for the add-group item. It carries no data.
 */
package app.algorithm.view

import app.store2.ViewModelState

class AddGroupModel : ViewModelState
