/*
 * State that names a group by id, together with a list position.
 */
package app.algorithm.view

import app.store2.ViewModelState

class GroupIdModel(val groupId: String, val position: Int) : ViewModelState
