/*
 * Builds the "modifyInfo" request from four nullable profile fields, and FunctionCallSource2 drops
 * the null ones before the call.
 */
package app.api

class ModifyInfoRequest(
  username: String?,
  gender: Int?,
  birthday: Long?,
  signature: String?
) : ApiRequest("modifyInfo", mapOf(
  "username" to username,
  "gender" to gender,
  "birthday" to birthday,
  "signature" to signature
))
