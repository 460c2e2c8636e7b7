/*
 * Holds a nested exception type with no members of its own.
 */
package com.milerix.base.util

class EditTextTint {
    class EditTextTintError : Exception()
}
