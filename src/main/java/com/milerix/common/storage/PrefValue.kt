package com.milerix.common.storage

import app.migration.SessionManager
import app.storage.NoPenalty

/**
 * The string stored under this key, read as the Setting objects read theirs: from the session's
 * settings store when one is set, otherwise from the shared store; "" when nothing is stored.
 */
fun String.prefValue(): String = (SessionManager.preferences ?: NoPenalty.instance).getString(this, "")
