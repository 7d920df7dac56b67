/*
 * Marks a failed user registration; it is built with no message or cause.
 */
package com.telsano.sydaro.domain.exception

class UserRegistrationException : Exception()
