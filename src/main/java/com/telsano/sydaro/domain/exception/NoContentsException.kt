/*
 * Signals that there are no contents; it takes no arguments, so its message and cause are null.
 */
package com.telsano.sydaro.domain.exception

class NoContentsException : Exception()
