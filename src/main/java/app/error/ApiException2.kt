/*
 * Exception with a message defaulting to "Empty Error", an optional cause and an optional numeric
 * code.
 */
package app.error

class ApiException2(
    message: String = "Empty Error",
    cause: Throwable? = null,
    val code: Int? = null
) : Exception(message, cause)
