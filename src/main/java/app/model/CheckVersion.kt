/*
 * Holds a numeric code and a message, either of which may be null.
 */
package app.model

data class CheckVersion(val code: Int?, val message: String?)
