/*
 * Raised when remote data is absent, always with the same fixed message.
 */
package com.telsano.sydaro.domain.exception

class RemoteDataNotFoundException : Exception(
    "Data not found in remote data source"
)
