/*
 * Passes each LoginContent unchanged to the controller's action callback.
 */
package app.event

import app.remote.model.LoginContent

class DialogDismissHandler(private val controller: DialogController) : Function1<LoginContent, Unit> {
    override fun invoke(content: LoginContent) {
        controller.action(content)
    }
}
