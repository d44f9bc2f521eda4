/*
 * Holds an installation id and its auth token, either possibly null.
 */
package app.firebase.installation

public data class FirebaseInstallationId(
  val fid: String?,
  val authToken: String?,
)
