/*
 * Mutable holder for an optional title and an info text.
 */
package app.progress

class InfoItem(var title: String?, var info: String)
