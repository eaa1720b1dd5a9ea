/*
 * Holds an immutable name paired with a boolean value, compared by content.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
