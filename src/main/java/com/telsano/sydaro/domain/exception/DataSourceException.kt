package com.telsano.sydaro.domain.exception

/**
 * Thrown when a data-layer request has failed.
 */
class DataSourceException(
    message: String = "Empty Error",
    throwable: Throwable? = null,
    val code: Int? = null
) : Exception(message, throwable)
