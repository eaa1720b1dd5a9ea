/*
 * Holds an update code and type; UpdateDialog handles type "force" specially.
 */
package app.update

class UpdateConfig(var code: Int, var updateType: String)
