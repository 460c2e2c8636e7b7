package app.algorithm.view

/** The state of an edit-group row. */
typealias EditGroupModel = ItemEditGroupModel

/** The edit-group row's menu (edit, sort, delete). */
typealias GroupMenuItemListener = GroupMenuAction

/** The catalog itself, as the group actions reach it. */
internal val app.session.AlgorithmCatalog.instance: app.session.AlgorithmCatalog get() = this

/** The id the catalog keys a case by. */
internal fun com.milerix.app.box.AlgorithmCase.getCaseId(): String = key
