/*
 * Holds the header name and value that mark a request as authenticated, plus their combined form.
 */
package com.telsano.sydaro.data.model

object HeaderPolicy {
    const val header = "x-telsano-sydaro"

    const val authenticated = "authenticated"

    const val authenticatedHeader = "$header: authenticated"
}
