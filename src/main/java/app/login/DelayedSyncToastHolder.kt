/*
 * DelayedSyncToastHolder is another name for NetworkRetryFilter, so both names mean one type.
 */
package app.login

typealias DelayedSyncToastHolder = app.login.NetworkRetryFilter
