package app.session

import app.event.ExportAlgorithmsEvent

/** The singleton, under the name its callers read it by. */
val ExportAlgorithmsEvent.instance: ExportAlgorithmsEvent
    get() = this

/** The singleton catalog, under the name its callers read it by. */
val AlgorithmCatalog.instance: AlgorithmCatalog
    get() = this
