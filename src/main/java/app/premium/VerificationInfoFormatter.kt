/*
 * Builds two-line display text from a verification model: the WCA id on the first line, the user
 * name on the second.
 */
package app.premium

object VerificationInfoFormatter : (WCAVerificationModel) -> String {
    override fun invoke(p1: WCAVerificationModel): String = "WCA Id: " + (if (p1.wcaId.isEmpty()) "" else p1.wcaId) + "\nName: " + p1.username
}
