/*
 * Reads the avatar string of an EditInfoModel.
 */
package app.login

object NameSelector : (EditInfoModel) -> String {
    override fun invoke(value: EditInfoModel): String = value.avatar
}
