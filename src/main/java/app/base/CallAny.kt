/*
 * Exposes app.flow's callAny on ApiRequest from the app.base package.
 */
package app.base

import app.api.ApiRequest
import app.flow.callAny as flowCallAny

fun ApiRequest.callAny() = flowCallAny()
