package app.cube.main.remote.api.request

/** Makes an algorithm the selected one of its case (SelectCaseOption under the editor's name). */
typealias SetSelectedRequest = app.algorithm.sync.SelectCaseOption
