/*
 * Reports a parse failure with a caller-supplied message and no cause.
 */
package com.telsano.sydaro.domain.exception

class ParserException(
    message: String,
) : Exception(
    message
)
