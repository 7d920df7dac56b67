/*
 * Signals a fragment argument without a pid, always with a fixed message.
 */
package com.telsano.sydaro.domain.exception

class MissingPidArgumentException : Exception(
    "Missing pid in fragment argument"
)
