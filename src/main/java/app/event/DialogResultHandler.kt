/*
 * Forwards every LoginContent it receives straight to the controller's action.
 */
package app.event

import app.remote.model.LoginContent

class DialogResultHandler(private val controller: DialogController) : Function1<LoginContent, Unit> {
    override fun invoke(content: LoginContent) {
        controller.action(content)
    }
}
