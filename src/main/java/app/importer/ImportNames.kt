package app.importer

import com.milerix.app.box.Session

/** The playground flag under the name the importers use. */
var Session.isPlayground: Boolean
    get() = playground
    set(value) {
        playground = value
    }
