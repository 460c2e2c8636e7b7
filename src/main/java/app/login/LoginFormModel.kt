/*
 * LoginFormModel names EditInfoModel, so code using either name sees one class.
 */
package app.login

typealias LoginFormModel = app.login.EditInfoModel
