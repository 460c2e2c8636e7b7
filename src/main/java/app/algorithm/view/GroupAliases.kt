package app.algorithm.view

/** The state of an edit-group row. */
typealias EditGroupModel = ItemEditGroupModel

/** The edit-group row's menu (edit, sort, delete). */
typealias GroupMenuItemListener = GroupMenuAction
