/*
 * Declares one deprecated method that renders a nullable Long time as text.
 */
package com.telsano.sydaro.domain.model

@Deprecated("Remove this")
interface GetVerboseDate {
    @Deprecated("Remove this")
    fun getVerboseDate(time: Long?): String
}
