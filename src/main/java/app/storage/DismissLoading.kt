/*
 * Single shared DefaultSetting instance that adds no members of its own.
 */
package app.storage

object DismissLoading: DefaultSetting()
