package com.milerix.core.validation

/** TextValidator under the name its callers import. */
typealias Validator = app.event.TextValidator
